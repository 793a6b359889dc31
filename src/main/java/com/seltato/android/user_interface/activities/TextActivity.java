/*
 * Shows a titled block of HTML text. The TitleText parcel from the intent supplies both the
 * toolbar title and the body, and the body is converted through UiUtils.fromHtml before display.
 */
package com.seltato.android.user_interface.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltato.android.R;
import com.seltato.android.models.TitleText;
import com.seltato.android.user_interface.BaseActivity;
import com.seltato.android.utilities.UiUtils;

public class TextActivity extends BaseActivity {
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.txt_text)
  TextView txtText;
  private TitleText titleText;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_text);
    ButterKnife.bind(this);
    // Callers must put a TitleText under this key, because the next two lines read its title and
    // text directly.
    titleText = getIntent().getParcelableExtra("extra_key_title_text");
    setupToolbar(toolbar, titleText.getTitle());
    txtText.setText(UiUtils.fromHtml(titleText.getText()));
  }
}
