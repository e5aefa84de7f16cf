/*
 * Tracing entry tab with two tiles. The ear-tag tile opens the CaptureActivity camera scanner, and
 * the number tile opens QuarantOriginPrintActivity for certificate-number search.
 */
package com.mz.djt.ui.origins;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import cn.ac.ict.earmarktest.camera.activity.CaptureActivity;

import com.mz.djt.R;
import com.mz.djt.ui.BaseFragment;

public class OriginsFragment
        extends BaseFragment implements View.OnClickListener {

    private RelativeLayout rl_ear_origin, rl_num_origin;

    @Override
    public int getLayoutId() {
        return R.layout.view_origins;

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        rl_ear_origin = view.findViewById(R.id.ear_origin);
        rl_num_origin = view.findViewById(R.id.num_origin);

        rl_ear_origin.setOnClickListener(this);
        rl_num_origin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ear_origin: {
                    Intent intent = new Intent(getActivity(), CaptureActivity.class);
                    // The result request is made on the host activity, so the scan result with
                    // request code 1 goes to that activity's onActivityResult, not to this
                    // fragment.
                    getActivity().startActivityForResult(intent, 1);
            }
            break;
            case R.id.num_origin: {
                Intent intent = new Intent(getActivity(), QuarantOriginPrintActivity.class);
                getActivity().startActivity(intent);
            }
            default:
                break;
        }
    }
}
