/*
 * Offers an agent buttons for the ongoing request, the history list and the status update screen,
 * and holds the current request ID. When the ongoing-request screen returns a new current request,
 * the ID is updated and the same JSON is passed back as this activity's result.
 */
package com.lanrovio.ewallet.activity.redagent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.data.customlist.Request;

public class AgentSettingsActivity extends AppCompatActivity {

    /**
     * Stays 0 unless the starting intent or a returned request supplies an ID.
     */
    private int requestId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_settings);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("requestId")) {
                requestId = bundle.getInt("requestId");
            }
        }

        View buttonOngoingRequest = findViewById(R.id.button_ongoing_request);

        buttonOngoingRequest.setOnClickListener(view -> {
            Intent intent = new Intent(AgentSettingsActivity.this, OngoingRequestActivity.class);
            intent.putExtra("requestId", requestId);
            startActivityForResult(intent, AgentMapActivity.REQUEST_CHANGE_CURRENT_REQUEST);
        });

        findViewById(R.id.button_history).setOnClickListener(view -> {
            Intent intent = new Intent(AgentSettingsActivity.this, AgentHistoryActivity.class);
            startActivity(intent);
        });

        findViewById(R.id.button_update_status_services).setOnClickListener(view -> {
            Intent intent = new Intent(AgentSettingsActivity.this, AgentStatusUpdateActivity.class);
            // isStart false tells the status screen it was opened from settings; the flag is only
            // set here.
            intent.putExtra("isStart", false);
            startActivity(intent);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == AgentMapActivity.REQUEST_CHANGE_CURRENT_REQUEST && resultCode == RESULT_OK && data != null && data.hasExtra("currentRequest")) {
            // The JSON is read only to update requestId, so a later tap opens the ongoing screen
            // with the new ID.
            Request request = new Gson().fromJson(data.getStringExtra("currentRequest"), Request.class);
            requestId = request.getId();

            Intent intent = new Intent();
            intent.putExtra("currentRequest", data.getStringExtra("currentRequest"));
            // The result is set without finishing, so the caller receives it whenever this
            // activity later closes.
            setResult(RESULT_OK, intent);
        }
    }
}
