/*
 * Shows a baby's growth history in a list and lets the user add records or act on existing ones.
 * The baby comes from the currentBaby extra. initViews creates the records list and gives it to
 * the adapter before GrowHistoryLoadTask starts, so the task and the adapter share that list. Row
 * clicks, long clicks and the add button each go to their own listener class, which is given the
 * activity. The height and weight dialog splits the baby's current height and weight into digit
 * wheels that are kept in fields rather than locals.
 */
package com.lannera.app.baby.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.lannera.api.vo.BabyItem;
import com.lannera.api.vo.GrowItem;
import com.lannera.app.R;
import com.lannera.app.baby.adapter.GrowHistoryAdapter;
import com.lannera.common.basic.BaseActivity;
import com.lannera.common.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

public class GrowRecordActivity extends BaseActivity
{
    private ListView recordList;
    
    private View addButton;
    
    GrowHistoryAdapter recordAdapter;
    List<GrowItem> records;
    AlertDialog dialog;
    TextView titleText;
    private TextView dateText;
    WheelView heightHundredsWheel; // 百位
    WheelView heightTensWheel; // 十位
    WheelView heightOnesWheel; // 个位
    WheelView weightTensWheel;
    WheelView weightOnesWheel;
    WheelView weightTenthsWheel;
    
    BabyItem baby;
    boolean recordsLoaded = false;
    
    GrowHistoryLoadTask loadTask;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grow_record);
        baby = (BabyItem) getIntent().getSerializableExtra("currentBaby");
        initViews();
        bindListeners();

        loadTask = new GrowHistoryLoadTask(this);
        loadTask.execute();

    }
    
    /**
     * 绑定UI的点击事件。
     */
    private void bindListeners() {
        recordList.setOnItemLongClickListener(new GrowRecordLongClickListener(this));
        
        recordList.setOnItemClickListener(new GrowRecordItemClickListener(this));
        
        addButton.setOnClickListener(new GrowRecordAddClickListener(this));
    }
    
    private void initViews() {
        recordList = (ListView) findViewById(R.id.list_records);
        records = new ArrayList<GrowItem>();
        recordAdapter = new GrowHistoryAdapter(this, baby, records);
        recordList.setAdapter(recordAdapter);
        addButton = findViewById(R.id.txt_add);
        
        titleText = (TextView) findViewById(R.id.txt_title);
        dateText = (TextView) findViewById(R.id.txt_date);
        // This label always shows today's date, written with a Chinese year-month-day pattern.
        dateText.setText(DateUtil.dtFormat(new Date(), "yyyy年MM月dd日"));
    }
    
    /**
     * 弹出对话框进行操作选择
     */
    final void showOptionDialog(final int position) {
        // The dialog's items come from the history_option_array resource. One
        // GrowRecordDeleteConfirmListener receives every choice together with the row position,
        // and cancel only dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(getResources().getStringArray(R.array.history_option_array),
                new GrowRecordDeleteConfirmListener(this, position));
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.create().show();
    }
    
    /**
     * 设置滚轮
     */
    private void setupWheel(WheelView wheelView, int min, int max, int value) {
        // Each wheel shows the integers min to max and starts at value, which is an item index.
        // Every range here starts at 0, so the index equals the digit. Cyclic mode lets the wheel
        // wrap from max back to min.
        wheelView.setViewAdapter(new NumericWheelAdapter(this, min, max));
        wheelView.setCurrentItem(value);
        wheelView.addChangingListener(new GrowRecordWheelListener(this));
        wheelView.addScrollingListener(new GrowRecordWheelScrollListener(this));
        wheelView.setCyclic(true);
        wheelView.setEnabled(true);
    }
    
    /**
     * 显示身高与体重弹窗
     */
    final void showHeightWeightDialog() {
        double height = baby.getHeight();
        double weight = baby.getWeight();

        // The window's content is replaced only after show(), because AlertDialog installs its own
        // content when first shown.
        dialog = (AlertDialog) new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_height_weight);
        heightHundredsWheel = (WheelView) window.findViewById(R.id.wheel_hundreds);
        // A height of 123 gives the wheels 1, 2 and 3: 123/100 = 1.23 truncates to 1, (123 %
        // 100)/10 = 2.3 truncates to 2, and 123 % 10 is 3. The hundreds wheel only offers 0 and 1.
        setupWheel(heightHundredsWheel, 0, 1, (int) (height / 100));

        heightTensWheel = (WheelView) window.findViewById(R.id.wheel_tens);
        setupWheel(heightTensWheel, 0, 9, (int) ((height % 100) / 10));

        heightOnesWheel = (WheelView) window.findViewById(R.id.wheel_ones);
        setupWheel(heightOnesWheel, 0, 9, (int) (height % 10));

        weightTensWheel = (WheelView) window.findViewById(R.id.wheel_tens_2);
        // A weight of 12.5 gives 1, 2 and 5: (12.5 % 100)/10 = 1.25 becomes 1, 12.5 % 10 = 2.5
        // becomes 2, and 125 % 10 is 5. There is no wheel for a weight's hundreds digit.
        setupWheel(weightTensWheel, 0, 9, (int) ((weight % 100) / 10));

        weightOnesWheel = (WheelView) window.findViewById(R.id.wheel_ones_2);
        setupWheel(weightOnesWheel, 0, 9, (int) (weight % 10));

        weightTenthsWheel = (WheelView) window.findViewById(R.id.wheel_tenths);
        setupWheel(weightTenthsWheel, 0, 9, (int) ((weight * 10) % 10));

        window.findViewById(R.id.btn_submit).setOnClickListener(new GrowRecordSubmitListener(this));
    }
    
}
