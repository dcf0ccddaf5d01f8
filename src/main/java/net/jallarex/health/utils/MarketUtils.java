/*
 * Android helpers for app stores and package data. One finds installed store apps through the
 * CATEGORY_APP_MARKET intent, another keeps only the given package names that are installed, and
 * launchAppDetail opens a store details page, optionally in one chosen store, falling back to a
 * web page. The rest read the manifest metadata and the app's version name and code, and map a
 * channel name to a number.
 */
package net.jallarex.health.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MarketUtils {

	public static ArrayList<String> queryInstalledMarketPkgs(Context context) {
		ArrayList<String> pkgNames = new ArrayList<String>();

		// Callers always get a list, never null; it is empty for a null context or when no store
		// app resolves.
		if (context == null) {
			return pkgNames;
		}

		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_APP_MARKET);
		PackageManager pManager = context.getPackageManager();
		List<ResolveInfo> infos = pManager.queryIntentActivities(intent, 0);
		if (infos == null || infos.size() == 0) {
			return pkgNames;
		}

		int size = infos.size();
		for (int i = 0; i < size; i++) {
			// If a package name cannot be read or is empty, that entry is skipped rather than
			// added as blank.
			String pkgName = "";
			try {
				pkgName = infos.get(i).activityInfo.packageName;
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (!TextUtils.isEmpty(pkgName)) {
				pkgNames.add(pkgName);
			}
		}

		return pkgNames;
	}

	//获取版本名称
	public static String getVersionName(Context context) {
		String name = "";
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			name = pi.versionName;
			// An empty string is returned when versionName is null or empty, or when any exception
			// is thrown.
			if (null != name && name.length() > 0) {
				return name;
			}
		} catch (Exception e) {
			Log.e("VersionInfo", "Exception", e);
		}
		return "";
	}

	/**
	 * Returns the requested names that match an installed package, in the order of pkgNames. The
	 * break stops at the first match, but a name repeated in pkgNames is added again for each
	 * repeat.
	 */
	public static ArrayList<String> filterInstalledPkgs(Context context,
														ArrayList<String> pkgNames) {
		ArrayList<String> instPkgs = new ArrayList<String>();

		if (context == null || pkgNames == null || pkgNames.size() == 0) {
			return instPkgs;
		}

		PackageManager pManager = context.getPackageManager();
		// The installed list is fetched once and scanned again for each requested name.
		List<PackageInfo> packageInfos = pManager.getInstalledPackages(0);
		int size = packageInfos.size();

		int nameSize = pkgNames.size();
		for (int i = 0; i < nameSize; i++) {
			for (int j = 0; j < size; j++) {
				String pkgName = "";
				String name = pkgNames.get(i);
				try {
					pkgName = packageInfos.get(j).applicationInfo.packageName;
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (!TextUtils.isEmpty(pkgName)) {
					if (pkgName.equals(name)) {
						instPkgs.add(pkgName);
						break;
					}
				}
			}
		}
		return instPkgs;
	}

	/**
	 * 打开应用详情.
	 *
	 * @param activity the activity
	 * @param pkgName  the pkg name
	 * @param instPkg  the inst pkg
	 */
	public static void launchAppDetail(Activity activity, String pkgName,
									   String instPkg) {
		try {

			// A blank package name returns before anything is launched.
			if (TextUtils.isEmpty(pkgName))
				return;
			Uri uri = Uri.parse("market://details?id=" + pkgName);
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			// Setting the package restricts the view intent to that one store; with no store
			// given, every handler of market links is offered in the chooser.
			if (!TextUtils.isEmpty(instPkg))
				it.setPackage(instPkg);  //设定目标市场
			// The new-task flag lets the details page start in its own task.
			it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(Intent.createChooser(it, "选择市场"));
		} catch (Exception e) {
			// 防止没有找到市场
			Uri uri2 = Uri
					.parse("http://android.myapp.com/myapp/detail.htm?apkName=" + pkgName);
			// Any exception from building or starting the chooser, including no activity for
			// market links, leads here, and a web details URL for the same package is opened with
			// ACTION_VIEW.
			Intent it2 = new Intent(Intent.ACTION_VIEW, uri2);
			activity.startActivity(it2);
		}
	}

	/**
	 * 获取Application中的元数据.
	 *
	 * @param context 上下文环境
	 * @param key     元数据key
	 * @return Application的metaData中的元数据值.
	 */
	public static String getAppMetaData(Context context, String key) {
		// Returns null for a null context or blank key, and also when the metadata is absent or
		// has no entry for the key.
		if (context == null || TextUtils.isEmpty(key)) {
			return null;
		}
		String resultData = null;
		try {
			PackageManager packageManager = context.getPackageManager();
			if (packageManager != null) {
				ApplicationInfo applicationInfo = packageManager
						.getApplicationInfo(context.getPackageName(),
								PackageManager.GET_META_DATA);
				if (applicationInfo != null) {
					if (applicationInfo.metaData != null) {
						resultData = applicationInfo.metaData.getString(key);
					}
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return resultData;
	}

	//获取渠道号，channel 0-36，未知渠道返回14
	public static int getChannel(String channel) {
		// Each literal is matched in order, the first giving 0 and each next one higher up to 36.
		// The literal tested for 14 shares that code with every unmatched or null input, since
		// calling equals on the literal accepts null.
		if ("安卓市场".equals(channel)) {
			return 0;
		} else if ("百度市场".equals(channel)) {
			return 1;
		} else if ("奇虎360市场".equals(channel)) {
			return 2;
		} else if ("豌豆荚".equals(channel)) {
			return 3;
		} else if ("应用汇".equals(channel)) {
			return 4;
		} else if ("应用宝".equals(channel)) {
			return 5;
		} else if ("华为".equals(channel)) {
			return 6;
		} else if ("小米".equals(channel)) {
			return 7;
		} else if ("魅族".equals(channel)) {
			return 8;
		} else if ("历趣".equals(channel)) {
			return 9;
		} else if ("木蚂蚁".equals(channel)) {
			return 10;
		} else if ("联想".equals(channel)) {
			return 11;
		} else if ("机锋".equals(channel)) {
			return 12;
		} else if ("uc".equals(channel)) {
			return 13;
		} else if ("官网".equals(channel)) {
			return 14;
		} else if ("安智".equals(channel)) {
			return 15;
		} else if ("金立".equals(channel)) {
			return 16;
		} else if ("市场91".equals(channel)) {
			return 17;
		} else if ("搜狗".equals(channel)) {
			return 18;
		} else if ("乐视".equals(channel)) {
			return 19;
		} else if ("酷传".equals(channel)) {
			return 20;
		} else if ("安卓园".equals(channel)) {
			return 21;
		} else if ("安粉网".equals(channel)) {
			return 22;
		} else if ("安贝市场".equals(channel)) {
			return 23;
		} else if ("安卓之家".equals(channel)) {
			return 24;
		} else if ("OPPO".equals(channel)) {
			return 25;
		} else if ("中关村在线".equals(channel)) {
			return 26;
		} else if ("天空软件".equals(channel)) {
			return 27;
		} else if ("酷安".equals(channel)) {
			return 28;
		} else if ("安丰网".equals(channel)) {
			return 29;
		} else if ("卓乐".equals(channel)) {
			return 30;
		} else if ("优亿".equals(channel)) {
			return 31;
		} else if ("沃商店".equals(channel)) {
			return 32;
		} else if ("非凡下载".equals(channel)) {
			return 33;
		} else if ("东坡下载".equals(channel)) {
			return 34;
		} else if ("PP助手".equals(channel)) {
			return 35;
		} else if ("中国移动".equals(channel)) {
			return 36;
		} else {
			return 14;
		}

	}

	//获取版本号
	public static int getVersionCode(Context context) {
		// The code defaults to 1 and stays 1 if the package lookup throws.
		int code = 1;
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			code = pi.versionCode;

		} catch (Exception e) {
			Log.e("VersionInfo", "Exception", e);
		}
		return code;
	}
}
