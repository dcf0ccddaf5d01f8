/*
 * Fetches the full drug list from the server and rebuilds the local MedicData table whenever the
 * server's reported total differs from the local row count. onHandleIntent starts one request
 * through STClient, and the anonymous subscriber's onNext compares the counts. On a mismatch, a
 * separate thread clears the table, inserts one MedicData per server row through the DbUtils
 * singleton, and then calls stopSelf. The parameterless DbUtils.getInstance() uses the context
 * stored by DbUtils.init, so init must run before this service starts.
 */
package net.jallarex.health.database;

import android.app.IntentService;
import android.content.Intent;

import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.http.STClient;
import net.jallarex.health.medicalrecord.domain.MedicData;
import net.jallarex.health.record.entity.AllMedicBean;

//在子线程中把服务器上的药品数据同步到本地数据库
public class SaveDBService extends IntentService {

    /**
     * IntentService uses this name for its worker thread.
     */
    public SaveDBService() {
        super("SaveDBService");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // IntentService calls this on its worker thread, not the main thread.
        getAllMedic();//获取药品
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * 获取所有药品，数量与本地不一致时重新写入数据库
     */
    private void getAllMedic() {
        STSubScriber stSubScriber = new STSubScriber<AllMedicBean>(null) {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }

            @Override
            public void onNext(AllMedicBean bean) {
                try {
                    // Only tag 1 counts as success. A null bean or any other tag ends this run
                    // without writing to the database.
                    if (bean != null && bean.getTag() == 1) {
                        // The drug rows are the first element of the out table, cast unchecked to
                        // a list; an empty out table throws here and lands in the catch below.
                        List<AllMedicBean.ResultBean.OutTableBean> outTable =
                                (List<AllMedicBean.ResultBean.OutTableBean>) bean.getResult().getOutTable().get(0);
                        List<MedicData> allMedic =
                                DbUtils.getInstance().getQueryAll(MedicData.class);
                        // Only the counts are compared, so a changed entry with an unchanged total
                        // is not rewritten. For example, a server TOTAL of 120 against 118 local
                        // rows triggers a full rewrite, while 120 against 120 writes nothing.
                        if (bean.getResult().getOutField().getTOTAL() != allMedic.size()) {
                            Logger.e("总数：" + bean.getResult().getOutField().getTOTAL() + "  本地数量：" + allMedic.size());
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // Clearing the table first makes the rewritten table mirror
                                    // outTable exactly, instead of appending to the rows from an
                                    // earlier sync.
                                    DbUtils.getInstance().deleteAll(MedicData.class);
                                    for (AllMedicBean.ResultBean.OutTableBean item : outTable) {
                                        MedicData medicData = new MedicData();
                                        // Appending "" turns each field into a String; a null
                                        // field is stored as the text "null".
                                        medicData.setId(item.getId() + "");
                                        medicData.setIsinsulin(item.getIsinsulin() + "");
                                        medicData.setIsrecommend(item.getIsrecommend() + "");
                                        medicData.setName(item.getName() + "");
                                        medicData.setPic(item.getPic() + "");
                                        if (medicData != null) {
                                            try {
                                                // A NullPointerException from one insert is reported
                                                // and logged, and the loop goes on with the next
                                                // item.
                                                DbUtils.getInstance().insert(medicData);
                                            } catch (NullPointerException e) {
                                                MobclickAgent.reportError(SaveDBService.this, e);
                                                Logger.e("数据库插入异常");
                                            }
                                        }
                                    }
                                    // This runs only after every item has been attempted.
                                    stopSelf();//完成任务，销毁本service
                                }
                            }).start();
                        }

                    } else {
                        Logger.e("获取药品失败");
                        stopSelf();
                    }
                } catch (Exception e) {
                    // Any exception from the unchecked cast or from a null result is printed and
                    // swallowed, so it never reaches onError.
                    e.printStackTrace();
                }
            }
        };
        // The response is delivered to the onNext above.
        STClient.getInstance().getMedicInfo("", stSubScriber);
    }

}
