/*
 * Four int codes, 0 through 3, one per kind of record item.
 */
package net.jallarex.health.bloodsugar.constant;

public interface Config {
    int ITEM_XUETANG = 0;
    int ITEM_FOOD = 1;
    int ITEM_DRUG = 2;
    int ITEM_SPORTS = 3;
}
