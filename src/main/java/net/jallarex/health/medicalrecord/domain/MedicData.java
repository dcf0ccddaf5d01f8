/*
 * LiteOrm entity for the MedicData table: one row per medicine, with its id, its name and three
 * descriptive string flags.
 */
package net.jallarex.health.medicalrecord.domain;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * 本地药品表：服务器的药品列表 (getMedicInfo) 同步到这里，记录用药时按名称查 id
 */
@Table("MedicData")
public class MedicData {

    /**
     * BY_MYSELF means LiteOrm uses the key exactly as set, so id must be filled before insert, and
     * two rows with the same id collide on the key.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private String id;
    private String name;
    private String pic;
    private String isinsulin;
    private String isrecommend;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setIsinsulin(String isinsulin) {
        this.isinsulin = isinsulin;
    }

    public void setIsrecommend(String isrecommend) {
        this.isrecommend = isrecommend;
    }
}
