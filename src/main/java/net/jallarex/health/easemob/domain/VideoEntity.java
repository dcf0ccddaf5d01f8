/*
 * Plain holder for one video's path, title, duration, size and ID.
 */
package net.jallarex.health.easemob.domain;

public class VideoEntity {
    public String filePath;
    public String title;
    public int duration;
    public int size;
    public int ID;

}
