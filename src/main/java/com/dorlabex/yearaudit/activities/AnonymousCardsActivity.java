/*
 * Screen for choosing a green or yellow card type. Checking a radio button stores the type in
 * cardType. onResume reads the "user" extra and sets up the commit button. A click with a user and
 * a type writes the type into the user and opens AnonymousCardsPayActivity with that user in a
 * "user" extra, then finishes this screen.
 */
package com.dorlabex.yearaudit.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.dorlabex.R;
import com.dorlabex.yearaudit.net.bean.Constant;
import com.dorlabex.yearaudit.net.bean.UserInformation;
import com.dorlabex.yearaudit.utils.ToastUtils;

/**申领不记名卡 选择卡片类型*/
public class AnonymousCardsActivity extends AppCompatActivity {

    private RadioGroup radioGroupCard;
    private Button commitView;
    private ImageView backView;
    /**
     * Stays null until a radio button is checked; a checked id other than green or yellow leaves
     * the earlier value in place.
     */
    private String cardType;

    /**
     * Filled from the intent extras in onResume; while it is null the commit button does nothing.
     */
    private UserInformation user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anonymous_cards);

        radioGroupCard = (RadioGroup) findViewById(R.id.radioGroupCard);
        commitView = (Button) findViewById(R.id.button);
        backView = (ImageView) findViewById(R.id.back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnonymousCardsActivity.this.finish();
            }
        });
        radioGroupCard.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_green) {
                    cardType = Constant.CARD_GREEN;
                } else if (checkedId == R.id.radio_yellow) {
                    cardType = Constant.CARD_YELLOW;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on each resume; without a setIntent call this is the same launch intent each
        // time.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            user = (UserInformation) bundle.getSerializable("user");
        }
        // Set on each resume, and each time it replaces the previous listener rather than adding
        // another one.
        commitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no user the click is silently ignored, with no toast; only a missing card
                // type is reported.
                if (user != null) {
                    if (TextUtils.isEmpty(cardType)) {
                        ToastUtils.show(AnonymousCardsActivity.this, "请选择卡片类型");
                    } else {
                        user.setDiscountsCardType(cardType);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("user", user);
                        Intent intent = new Intent(AnonymousCardsActivity.this, AnonymousCardsPayActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        // Finishing here means going back from the pay screen skips this one.
                        AnonymousCardsActivity.this.finish();
                    }
                }
            }
        });
    }
}
