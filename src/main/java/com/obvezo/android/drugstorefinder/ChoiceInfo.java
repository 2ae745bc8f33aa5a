/*
 * Offers three actions on one place passed in through intent extras: close, open the dialer with
 * the "phone" extra, or set is_favorite to 1 on the row whose google_id equals the "cid" extra.
 * The phone action is hidden when that extra is missing or empty. Every action ends by calling
 * finish, and onStop finishes the activity too.
 */
package com.obvezo.android.drugstorefinder;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class ChoiceInfo extends Activity implements View.OnClickListener {
	ImageView choice_x;
	TextView choice_phone;
	TextView choice_favorite;

	Intent i;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.choiceinfo_view);
		choice_x = (ImageView) findViewById(R.id.choice_x);
		choice_phone = (TextView) findViewById(R.id.choice_phone);
		choice_favorite = (TextView) findViewById(R.id.choice_favorite);

		choice_x.setOnClickListener(this);
		choice_phone.setOnClickListener(this);
		choice_favorite.setOnClickListener(this);

        i = getIntent();
        
        if (i.getStringExtra("phone") == null || i.getStringExtra("phone").equals("")) {
        	choice_phone.setVisibility(View.GONE);
        }

	}

	public void onClick(View v) {
		if (v.getId() == R.id.choice_x) {
			finish();
		} else if (v.getId() == R.id.choice_phone) {
            // PHONE
            String phone = i.getStringExtra("phone");             
            // ACTION_DIAL only opens the dialer with the number filled in; it places no call.
            Intent phoneInt = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phone));
            startActivity(phoneInt);
            finish();
		} else if (v.getId() == R.id.choice_favorite) {
			String cid = i.getStringExtra("cid");
			
			MyDBHelper dbHelper = new MyDBHelper(this);
			SQLiteDatabase mDb = dbHelper.getReadableDatabase(); 
			
			// row 생성
			ContentValues values = new ContentValues();
			values.put("is_favorite", 1);
				
			// 업데이트 실행
			int updateCnt = mDb.update("restaurant_list", values, "google_id = ?", new String[] {String.valueOf(cid)});
			mDb.close();
			dbHelper.close();

			// Success is reported only when exactly one row matched; zero or several matching rows
			// show the failure toast.
			if(updateCnt == 1) {
				Toast.makeText(this, R.string.txt_success_add_myfavorite, Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this, R.string.txt_fail_add_myfavorite, Toast.LENGTH_SHORT).show();
			}
            finish();
		}
	}

	protected void onStop() {
		super.onStop();
		// Leaving the screen closes it, so it is never returned to.
		finish();
	}

}
