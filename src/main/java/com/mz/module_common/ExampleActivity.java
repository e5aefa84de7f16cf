/*
 * Demo screen with two buttons: one builds an eight-item list and shows it in a RadioDialog with a
 * preselected key, then reports the chosen item in a toast; the other opens FormsActivity.
 */
package com.mz.module_common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.mz.module_common.components.RadioDialog;
import com.mz.module_common.entry.DialogItem;
import com.mz.module_common.pages.FormsActivity;

import java.util.ArrayList;
import java.util.List;

public class ExampleActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_example1);

        findViewById(R.id.radio_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 返回一个数据集合
                List<DialogItem> list = new ArrayList<>();
                // Builds keys "0" to "7" with texts "test0" to "test7", so the key "4" passed
                // below matches the fifth item, test4.
                for (int i = 0; i < 8; i++) {
                    DialogItem item = new DialogItem();
                    item.setKey(String.valueOf(i));
                    item.setText("test" + i);
                    list.add(item);
                }
                // 初始化dialog，并设置默认选中项
                RadioDialog dialog = new RadioDialog(ExampleActivity.this, "cheap", list, "4");
                // Cancelable true lets the back key close the dialog without any selection.
                dialog.setCancelable(true);
                dialog.show();

                // 对选中的item做出处理
                dialog.setOnItemSelectedListener(new RadioDialog.OnItemSelectedListener() {
                    @Override
                    public void onItemSelectedListener(DialogItem data) {
                        Toast.makeText(ExampleActivity.this, "result:" + data.toString(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        findViewById(R.id.web_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plain explicit intent; no extras are passed to FormsActivity.
                Intent intent = new Intent(ExampleActivity.this, FormsActivity.class);
                startActivity(intent);
            }
        });
    }
}
