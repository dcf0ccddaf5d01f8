/*
 * Maps one row of the wiki_search table through LiteOrm annotations, storing a search term's text
 * and its type.
 */
package net.jallarex.health.wiki.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * One saved wiki search term (the search history). type 1 is the wiki search.
 */
@Table("wiki_search")
public class SearchEntity {
    /**
     * Filled in by the ORM on insert; it has no accessor, so the shown code never reads it.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;
    @Column("name")
    private String name;
    @Column("type")
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
