/*
 * Works as a network-triggered sync loop. The receiver registered in onCreate reports each
 * connectivity change to onChangeListener, which stores the network type and, when connected and
 * no earlier pass is still waiting, calls commitOffLineData. That method scans every stored breed
 * file and immune record and sends one request per flagged record, counting outstanding requests
 * in pendingCommits. Each success or error callback decrements the count, and only a success
 * clears the record's flag.
 */
package com.mz.djt.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

import com.mz.djt.bean.RetailBreedFileBean;
import com.mz.djt.bean.RetailImmuneBean;
import com.mz.djt.model.CRetailImmuneModel;
import com.mz.djt.model.RetailBreedFileModel;
import com.mz.djt.model.RetailBreedFileModelImp;
import com.mz.djt.utils.network.NetBroadcastReceiver;
import com.mz.djt.utils.network.NetUtil;

import org.litepal.crud.DataSupport;

import java.util.List;

/**
 * 村级防疫员、规模场防疫员的离线数据上传服务：监听网络变化，联网后把离线时保存在本地的
 * 散户存栏（RetailBreedFileBean.offLine == 1）和免疫记录（RetailImmuneBean.offline 2 新建、3 修改下载的记录）
 * 提交到服务器，提交成功后把本地记录恢复为已同步状态（存栏 offLine 0，免疫 offline 1）。
 */
public class NetImmuneService extends Service implements NetBroadcastReceiver.NetChangeListener {

    /**
     * The last type reported by the receiver; until the first broadcast it holds the int default.
     */
    private int netType;
    // requests of the current commit pass that have not answered yet
    private int pendingCommits;
    private NetBroadcastReceiver netBroadcastReceiver;
    /**
     * This field is static so other code can reach the running service. onDestroy clears it only
     * if it still points at this instance, so a newer instance stays registered.
     */
    public static NetBroadcastReceiver.NetChangeListener listener;

    public NetImmuneService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding throws, so the service can only be started, not bound.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        listener = this;

        IntentFilter intentFilter = new IntentFilter();
        // The receiver is given this service as its listener, so onChangeListener runs for each
        // connectivity broadcast.
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        netBroadcastReceiver = new NetBroadcastReceiver(this);
        registerReceiver(netBroadcastReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; skipping it would leave the receiver registered
        // after the service is gone.
        unregisterReceiver(netBroadcastReceiver);
        if (listener == this) {
            listener = null;
        }
    }

    // Wifi and mobile are connected networks, NETWORK_NONE means no network
    public boolean isNetConnect() {
        return netType == NetUtil.NETWORK_WIFI || netType == NetUtil.NETWORK_MOBILE;
    }

    @Override
    public void onChangeListener(int type) {
        netType = type;
        Log.i("netImmune", "netType:" + netType);
        // The counter check keeps passes from overlapping and sending a record twice. For example,
        // with two breed files and one edited immune record in flight the counter is 3, so a
        // network flap is ignored; only after all three callbacks bring it back to 0 does the next
        // change start a new pass.
        if (isNetConnect() && pendingCommits == 0) {
            commitOffLineData();
        }
    }

    private void commitOffLineData() {
        RetailBreedFileModel breedFileModel = new RetailBreedFileModelImp();
        List<RetailBreedFileBean> breedFileBeans = DataSupport.findAll(RetailBreedFileBean.class);
        for (RetailBreedFileBean breedFileBean : breedFileBeans) {
            if (breedFileBean.getOffLine() == 1) {
                pendingCommits++;
                breedFileModel.createOffLineBreedFile(getApplicationContext(), breedFileBean, result -> {
                    pendingCommits--;
                    // The flag is cleared and saved only on success; a failed record keeps offLine
                    // 1 and is sent again on a later pass.
                    breedFileBean.setOffLine(0);
                    breedFileBean.save();
                }, error -> {
                    pendingCommits--;
                    Log.i("netImmune", "breed file commit fail" + error);
                });
            }
        }

        CRetailImmuneModel immuneModel = CRetailImmuneModel.getInstance();
        List<RetailImmuneBean> immuneBeans = DataSupport.findAll(RetailImmuneBean.class);
        for (RetailImmuneBean immuneBean : immuneBeans) {
            if (immuneBean.getOffline() == 2) {
                pendingCommits++;
                immuneModel.createOffLineRetailImmune(getApplicationContext(), immuneBean, result -> {
                    pendingCommits--;
                    immuneBean.setOffline(1);
                    immuneBean.save();
                }, error -> {
                    pendingCommits--;
                    Log.i("netImmune", "immune commit fail" + error);
                });
            } else if (immuneBean.getOffline() == 3) {
                // a downloaded record edited offline: the server's copy (its id kept in commitId) is updated
                immuneBean.setId(immuneBean.getCommitId());
                pendingCommits++;
                immuneModel.updateOffLineRetailImmune(getApplicationContext(), immuneBean, result -> {
                    pendingCommits--;
                    immuneBean.setOffline(1);
                    immuneBean.save();
                }, error -> {
                    pendingCommits--;
                    Log.i("netImmune", "immune commit fail" + error);
                });
            }
        }
    }
}
