/*
 * Maps one chat contact to a row of the huser table through LiteOrm annotations; the id is
 * assigned by auto increment on insert, and only the account, nickname and photo columns have
 * getters.
 */
package net.jallarex.health.database;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * 环信聊天对象：maccount 为环信账号，nickname、photo 为会话里显示的名字和头像
 */
@Table("huser")
public class HUserEntity {
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;

    @Column("maccount")
    private String maccount;

    @Column("nickname")
    private String nickname;

    @Column("photo")
    private String photo;

    public String getMaccount() {
        return maccount;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoto() {
        return photo;
    }
}
