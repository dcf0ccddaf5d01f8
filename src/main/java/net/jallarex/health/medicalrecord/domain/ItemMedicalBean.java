/*
 * Describes one row of a multi-type list: a title, an arbitrary value and hint, a unit, three
 * flags, and optional text-watcher and click callbacks. getItemType returns the stored type so a
 * MultiItemEntity adapter can choose a layout for each row from the constants 0 to 7 below. Each
 * constructor fills a different subset of fields, and any field not passed keeps its Java default.
 * clone produces a shallow copy for reusing a row as a template.
 */
package net.jallarex.health.medicalrecord.domain;

import android.text.TextWatcher;
import android.view.View;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ItemMedicalBean implements Cloneable, MultiItemEntity {

    public static final int TV=0;
    public static final int TV_ET=1;
    public static final int TV_TV_LINE_TV=2;
    public static final int TV_TV_RIGHT=3;
    public static final int TV_IV_ET_IV=4;
    public static final int TV_ET_TV=5;
    public static final int TV_RIGHT=6;

    public static final int POP=7;

    private int itemType;
    public String title;
    public Object value;
    public Object hint;
    public String unit;
    public boolean isRight;
    public boolean isCheck;
    public boolean isOpen;
    public TextWatcher mWatcher;
    public View.OnClickListener mClick;
    /**
     * super.clone copies field references, so the copy shares value, hint, mWatcher and mClick
     * with the original; because the class implements Cloneable the catch is not expected to run,
     * and if it did the method would return null.
     */
    @Override
    public Object clone() {
        ItemMedicalBean itemMedicalBean = null;
        try {
            itemMedicalBean = (ItemMedicalBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return itemMedicalBean;
    }
    @Override
    public int getItemType() {
        return itemType;
    }
    public ItemMedicalBean(String title,boolean isCheck,int itemType){
        this.title=title;
        this.isCheck=isCheck;
        this.itemType=itemType;
    }
    /**
     * Sets no itemType, so the row falls back to 0, which is TV.
     */
    public ItemMedicalBean(String title,boolean isCheck){
        this.title=title;
        this.isCheck=isCheck;
    }
    /**
     * The only constructor that takes a click listener, and it forces isRight to true.
     */
    public ItemMedicalBean(String title,int itemType,Object value,View.OnClickListener click){
        this.title=title;
        this.itemType=itemType;
        this.value=value;
        this.mClick=click;
        isRight=true;
    }


    /**
     * Also leaves itemType at 0, which is TV, and stores a hint without any value.
     */
    public ItemMedicalBean(String title, boolean isCheck, Object hint){
        this.title=title;
        this.isCheck=isCheck;
        this.hint=hint;
    }

    public ItemMedicalBean(String title, boolean isRight, int itemType, Object value, Object hint) {
        this.title = title;
        this.isRight = isRight;
        this.value = value;
        this.itemType = itemType;
        this.hint = hint;
    }
    public ItemMedicalBean(String title, boolean isRight, String unit, int itemType, Object value) {
        this.title = title;
        this.isRight = isRight;
        this.unit=unit;
        this.value = value;
        this.itemType = itemType;
    }
    public ItemMedicalBean(String title, boolean isRight, String unit, int itemType, Object value, TextWatcher mWatcher) {
        this.title = title;
        this.isRight = isRight;
        this.unit=unit;
        this.value = value;
        this.mWatcher = mWatcher;
        this.itemType = itemType;
    }
}
