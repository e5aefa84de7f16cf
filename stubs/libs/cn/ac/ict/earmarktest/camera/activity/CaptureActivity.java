// Stand-in for the ear-tag scanner (cn.ac.ict.earmarktest.camera.activity.CaptureActivity), a camera device: the QR
// content is typed into a field; OK returns RESULT_OK with it as the "Content" extra, "manual input" returns RESULT_OK
// with a null "Content" (the callers then let the user type the ear tag), back returns nothing.
package cn.ac.ict.earmarktest.camera.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText content = new EditText(this);
        content.setTag("content");
        layout.addView(content);
        Button ok = new Button(this);
        ok.setTag("ok");
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(content.getText().toString());
            }
        });
        layout.addView(ok);
        Button manual = new Button(this);
        manual.setTag("manual");
        manual.setText("手动输入");
        manual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(null);
            }
        });
        layout.addView(manual);
        setContentView(layout);
    }

    private void finishWith(String content) {
        Intent intent = new Intent();
        intent.putExtra("Content", content);
        setResult(RESULT_OK, intent);
        finish();
    }
}
