/*
 * Persists a per-medicine use count in the MedicFrequency table through LiteOrm annotations, with
 * an auto-incremented row key kept apart from the medicine id and an insulin flag that defaults to
 * false. Instances are ordered by their frequency count, so lists of them sort by how often each
 * is used.
 */
package net.jallarex.health.medicalrecord.domain;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Default;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * 药物使用频次
 */
@Table("MedicFrequency")
public class MedicFrequency implements Comparable<MedicFrequency> {
	/**
	 * Filled in by the database on insert; the constructor never sets num.
	 */
	@PrimaryKey(AssignType.AUTO_INCREMENT)
	int num;

	@Column("id")
	String id;
	/** 频次 **/
	@Column("frequency")
	int frequency;
	@Column("isinsulin")
	@Default("false")
	boolean isinsulin;

	public MedicFrequency(String id, int frequency,boolean isinsulin) {
		super();
		this.id = id;
		this.frequency = frequency;
		this.isinsulin = isinsulin;
	}

	public boolean isinsulin() {
		return isinsulin;
	}

	public void setIsinsulin(boolean isinsulin) {
		this.isinsulin = isinsulin;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getFrequency() {
		return frequency;
	}

	public void setFrequency(int frequency) {
		this.frequency = frequency;
	}

	public void addFrequency() {
		frequency++;
	}

	@Override
	public int compareTo(MedicFrequency another) {
		// Returns -1, 0 or 1 rather than subtracting the counts, so equal counts such as 3 and 3
		// compare as 0.
		int i = 0;
		if (this.frequency < another.frequency) {
			i = -1;
		} else if (this.frequency > another.frequency) {
			i = 1;
		}
		return i;
	}
}
