package net.jallarex.health.main.adapter;

/**
 * 医生风采列表适配器。MainDoctorFragment 只声明了这个字段，风采内容由轮播图显示，没有地方创建它。
 */
public class DoctorMainAdapter {
}
