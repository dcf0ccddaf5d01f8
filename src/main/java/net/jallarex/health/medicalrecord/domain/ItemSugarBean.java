/*
 * Holds one titled, expandable group with a type code, carrying either a flat list of
 * ItemMedicalBean, a list of such lists, or a list of picked images. The constructor used decides
 * the type: the image constructor stores 4, the nested-list one stores 3, the four-argument one
 * takes the caller's value, and the two-argument one leaves it at 0.
 */
package net.jallarex.health.medicalrecord.domain;

import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class ItemSugarBean {
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public ArrayList<ImageItem> getmPics() {
		return mPics;
	}

	public void setmPics(ArrayList<ImageItem> mPics) {
		this.mPics = mPics;
	}

	public ItemSugarBean(String title, ArrayList<ImageItem> mPics, boolean isOpen) {
		super();
		this.mPics = mPics;
		this.title = title;
		this.isOpen = isOpen;
		type = 4;
	}

	private List<ItemMedicalBean> items;
	private List<List<ItemMedicalBean>> mList;

	public List<List<ItemMedicalBean>> getmList() {
		return mList;
	}

	public void setmList(List<List<ItemMedicalBean>> mList) {
		this.mList = mList;
	}

	private String title;
	private boolean isOpen;
	private int type;
	private ArrayList<ImageItem> mPics;

	public ItemSugarBean(List<List<ItemMedicalBean>> mList, String title, boolean isOpen) {
		super();
		this.mList = mList;
		this.title = title;
		this.isOpen = isOpen;
		type = 3;
	}

	/**
	 * Leaves type at the int default 0 and isOpen at false, and sets neither mList nor mPics.
	 */
	public ItemSugarBean(List<ItemMedicalBean> items, String title) {
		super();
		this.items = items;
		this.title = title;
	}

	public ItemSugarBean(List<ItemMedicalBean> items, String title, int type, boolean isOpen) {
		this.items = items;
		this.title = title;
		this.type = type;
		this.isOpen = isOpen;
	}
	
	public List<ItemMedicalBean> getItems() {
		return items;
	}

	public void setItems(List<ItemMedicalBean> items) {
		this.items = items;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean isOpen() {
		return isOpen;
	}

	public void setOpen(boolean isOpen) {
		this.isOpen = isOpen;
	}

	
}
