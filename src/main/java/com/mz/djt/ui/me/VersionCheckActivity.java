/*
 * Shows the installed version name and starts an update check through UpdateUtil when the screen
 * opens. Tapping the upgrade view opens, in a browser, the address that the check stored in
 * UpdateUtil.updateUrl.
 */
package com.mz.djt.ui.me;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mz.djt.R;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.utils.AppUtil;
import com.mz.djt.utils.UpdateUtil;

public class VersionCheckActivity extends BaseActivity{
    private String version;
    private String url;
    private TextView mUpgradeView;
    @Override
    public int getChildLayoutId() {
        return R.layout.activity_version_check;
    }

    @Override
    public void initView() {
        setChildTitle("当前版本");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v->{
            finishActivity();
        });
        mUpgradeView = (TextView) findViewById(R.id.upgrade);

        version = AppUtil.getVersionName(this);
        // Wraps the version name in a fixed prefix and suffix; for example, version name 1.2 gives
        // 版本V正式1.2-1.
        String verString="版本V正式"+version+"-1";
        TextView versionView = (TextView) findViewById(R.id.version);
        versionView.setText(verString);


        // The tap handler reads UpdateUtil.updateUrl at tap time, not here, so it sees whatever
        // address the check has stored by then.
        UpdateUtil.checkAppVersion(this);

        mUpgradeView.setOnClickListener(view -> {
            // url is the new version's address from the update check. The browser is opened only
            // when it holds a non-empty address. Otherwise the tap does nothing.
            url = UpdateUtil.updateUrl;
            if(!TextUtils.isEmpty(url)){
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(browserIntent);
            }
        });




    }
}
