/*
 * Declares an empty class in the ui package, with no members.
 */
package net.jallarex.health.ui;

public class archivesTest {
}
