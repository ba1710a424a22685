/*
 * Shows one baby's profile (avatar, nickname, birthday and gender) and places each of the baby's
 * family relations on one of six ElderView slots. The baby arrives serialized in the launching
 * intent under currentBaby. It must be present before initViews runs, since every shown field is
 * read from it. The order in which initViews fills elderViews sets the mapping used by
 * getElderView: relation value n lands at list index n-1. All slots share one click listener, and
 * the title bar's right button gets an AddBabyClickListener.
 */
package com.lannera.app.baby.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lannera.api.vo.BabyItem;
import com.lannera.api.vo.RelationItem;
import com.lannera.app.R;
import com.lannera.app.baby.ui.view.ElderView;
import com.lannera.common.basic.BaseActivity;
import com.lannera.common.util.DateUtil;
import com.lannera.common.util.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lannera.model.ImageOptionsInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FamilyActivity extends BaseActivity
{
    private RoundedImageView avatar;
    private TextView nicknameText;
    private TextView birthdayText;
    private TextView genderText;
    
    /**
     * Filled in a fixed order by initViews, so position i holds the slot for relation value i+1.
     */
    private List<ElderView> elderViews = new ArrayList<ElderView>();
    /**
     * One listener instance is shared by all six slots.
     */
    private View.OnClickListener elderClickListener = new ElderClickListener(this);
    
    BabyItem baby;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family);
        
        baby = (BabyItem) getIntent().getSerializableExtra("currentBaby");
        
        titleBar.setRightBtnOnclickListener(new AddBabyClickListener(this));
        
        initViews();
        bindElderClicks();
    }
    
    private ElderView getElderView(int relation) {
        // For relations 1 to 6: relation 1 gives elder3 and relation 6 gives elder0, while
        // relation 4 gives index 3, which is elder1_f. Values above 6 return null, so the caller
        // skips them.
        if (relation <= 6) {
            return elderViews.get(relation - 1);
        }
        return null;
    }
    
    private void bindElderClicks() {
        for (ElderView view : elderViews) {
            view.setOnClickListener(elderClickListener);
        }
    }
    
    private void initViews() {
        avatar = (RoundedImageView) findViewById(R.id.image_avatar);
        nicknameText = (TextView) findViewById(R.id.txt_nick_name);
        birthdayText = (TextView) findViewById(R.id.txt_birthday);
        genderText = (TextView) findViewById(R.id.txt_gender);
        elderViews.add((ElderView) findViewById(R.id.elder3));
        elderViews.add((ElderView) findViewById(R.id.elder2_m));
        elderViews.add((ElderView) findViewById(R.id.elder2_f));
        elderViews.add((ElderView) findViewById(R.id.elder1_f));
        elderViews.add((ElderView) findViewById(R.id.elder1_m));
        elderViews.add((ElderView) findViewById(R.id.elder0));
                
        if (StringUtils.isNotEmpty(baby.getHeadPic())) {
            ImageLoader.getInstance().displayImage(baby.getHeadPic(),
                    avatar, ImageOptionsInfo.getKidOptions());
        } else {
            // A baby without a head picture falls back to a bundled drawable.
            avatar.setImageResource(R.drawable.common_head_girl);
        }
        nicknameText.setText(baby.getNickName());
        // The birthday is read as epoch milliseconds by new Date(long) and shown as
        // year-month-day.
        birthdayText.setText(DateUtil.dtFormat(new Date(baby.getBirthday()), "yyyy-MM-dd"));
        // Gender 0 shows the male label; every other value shows the female label.
        genderText.setText(baby.getGender() == 0 ? "男" : "女");
        List<RelationItem> lsAllRelation = baby.getRelationDetails();
        if (lsAllRelation != null) {
            ElderView elderView;
            // A relation with no slot is dropped. If two relations share a value, both are passed
            // to the same slot, and the later one is applied last.
            for (RelationItem relation : lsAllRelation) {
                elderView = getElderView(relation.getRelation());
                if (elderView != null) {
                    elderView.setParent(relation);
                }
            }
        }
    }
    
}
