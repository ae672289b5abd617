/*
 * Activity that shows the game_view layout with a button that opens OnCreateGameActivity. back()
 * closes it.
 */
package com.ixrodex.imiu.common.v;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.activity.play.OnCreateGameActivity;

public class ViewSofa extends BaseActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_view);
        Button btn = (Button) findViewById(R.id.game_in_id);
        btn.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Each tap starts a new OnCreateGameActivity, and this activity stays underneath
                // it on the back stack.
                Intent it = new Intent(ViewSofa.this, OnCreateGameActivity.class);
                startActivity(it);
            }
        });
    }

    /**
     * Public with a single View parameter, the signature Android requires for a method named in a
     * layout's android:onClick.
     */
    public void back(View v){
        finish();
    }
}
