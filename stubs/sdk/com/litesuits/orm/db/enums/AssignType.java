/* Stand-in for LiteOrm (com.litesuits:orm, not served by Maven Central): how a primary key gets its value. */
package com.litesuits.orm.db.enums;

public enum AssignType {
    BY_MYSELF, AUTO_INCREMENT
}
