package v4.android;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import app.helper.CommonUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.R;

/**
 * Four-digit PIN screen that unlocks, verifies, or sets a PIN kept under pw in the pwdLock
 * preferences.
 */
public class AppLock extends AppCompatActivity {

    @BindView(R.id.tv1) TextView tv1;
    @BindView(R.id.tv2) TextView tv2;

    @BindView(R.id.b1) View b1;
    @BindView(R.id.b2) View b2;
    @BindView(R.id.b3) View b3;
    @BindView(R.id.b4) View b4;
    @BindView(R.id.b5) View b5;
    @BindView(R.id.b6) View b6;
    @BindView(R.id.b7) View b7;
    @BindView(R.id.b8) View b8;
    @BindView(R.id.b9) View b9;
    @BindView(R.id.b0) View b0;
    @BindView(R.id.b_back) View back;
    @BindView(R.id.b_reset) View reset;

    // one row of four digits per step
    private int[][] pinGrid = new int[4][4];
    /**
     * Number of digits entered in the current row, 0 to 4.
     */
    private int inputCount = 0;
    /**
     * 0 unlock, 1 verify old PIN before change, 2 enter new PIN, 3 confirm new PIN.
     */
    private int step = 0;

    private int[] indicatorIds = new int[]{R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4};
    
    private View.OnClickListener keyListener = new View.OnClickListener(){

        @Override
        public void onClick(View view)
        {
            switch(view.getId()){
                case R.id.b0:
                    appendDigit(0);
                    break;
                case R.id.b1:
                    appendDigit(1);
                    break;
                case R.id.b2:
                    appendDigit(2);
                    break;
                case R.id.b3:
                    appendDigit(3);
                    break;
                case R.id.b4:
                    appendDigit(4);
                    break;
                case R.id.b5:
                    appendDigit(5);
                    break;
                case R.id.b6:
                    appendDigit(6);
                    break;
                case R.id.b7:
                    appendDigit(7);
                    break;
                case R.id.b8:
                    appendDigit(8);
                    break;
                case R.id.b9:
                    appendDigit(9);
                    break;
                case R.id.b_back:
                    removeLastDigit();
                    break;
                // With nothing typed the reset key acts as back; otherwise it clears the row and
                // returns to the mode's first prompt.
                case R.id.b_reset:
                    if(inputCount == 0){
                        onBackPressed();
                    }else{
                        resetPinGrid();
                        clearIndicators();
                    }

                    break;
            }
        }
    };
    
    /**
     * Ignores keys past the fourth digit; the fourth schedules submission.
     */
    private synchronized void appendDigit(final int n){
        if(inputCount<4){
            // Marks the indicator for this slot as filled.
            findViewById(indicatorIds[inputCount]).setBackgroundResource(2131232865);
            pinGrid[step][inputCount] = n;
            inputCount++;
            if(inputCount == 4){
                // Submission runs 200 ms later through postDelayed so the last filled indicator is
                // visible first.
                delayHandler.sendEmptyMessage(1);
            }
        }

    }

    private synchronized void removeLastDigit(){
        runOnUiThread(new Runnable(){
            @Override
            public void run()
            {
				try{
					if(inputCount>0){
						// Writes -1 one slot past the last digit before decrementing, so the digit
						// itself stays in the row; exceptions are ignored.
						pinGrid[step][inputCount--] = -1;
						// Restores the emptied indicator for the slot just removed.
						findViewById(indicatorIds[inputCount]).setBackgroundResource(2131232864);
					}
				}catch(Exception e){}
				try
				{
					Thread.sleep(100);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
            }
        });

    }


    /**
     * Delays submission after the fourth digit.
     */
    private Handler delayHandler = new Handler(){
        @Override
        public void handleMessage(Message msg)
        {
            postDelayed(() -> submit(), 200);
        }
        private void submit(){
            submitStep();
        }
    };
    
    private void submitStep(){
        switch(step){
            case 0:
                // Unlock succeeds by closing the screen.
                if(verifyPassword()){
                    finish();
                };
                break;
            case 1:
                if(verifyPassword()){
                    clearIndicators();
                    showNewPasswordPrompt();
                }
                break;
            case 2:
                // The new PIN stays in row 2 while row 3 collects the confirmation.
                clearIndicators();
                showConfirmPrompt();
                break;
            case 3:
                    // Builds strings from rows 2 and 3; 1,2,3,4 gives "1234" for each.
                    StringBuffer newPin = new StringBuffer()
                    .append(pinGrid[2][0])
                    .append(pinGrid[2][1])
                    .append(pinGrid[2][2])
                    .append(pinGrid[2][3]);

                StringBuffer confirmedPin = new StringBuffer()
                    .append(pinGrid[3][0])
                    .append(pinGrid[3][1])
                    .append(pinGrid[3][2])
                    .append(pinGrid[3][3]); 

                if(newPin.toString().equals(confirmedPin.toString())){
                    SharedPreferences prefs = getSharedPreferences("pwdLock", MODE_PRIVATE);
                    // Only a matching confirmation is saved, and commit writes synchronously.
                    prefs.edit().putString("pw", confirmedPin.toString()).commit();
                    finish();
                    
                }else{
                    // On mismatch the user starts over from entering a new PIN.
                    CommonUtils.showToast(this,  getString(R.string.ipartapp_string00000186));
                    clearIndicators();
                    showNewPasswordPrompt();
                }
                break;
        }
    }

    /**
     * Compares the row for the current step with the stored PIN; with no stored PIN the expected
     * value is an empty string.
     */
    private boolean verifyPassword(){
        SharedPreferences prefs = getSharedPreferences("pwdLock", MODE_PRIVATE);
        StringBuffer enteredPin = new StringBuffer()
                    .append(pinGrid[step][0])
                    .append(pinGrid[step][1])
                    .append(pinGrid[step][2])
                    .append(pinGrid[step][3]);

        String pwd = prefs.getString("pw", "");
        if(pwd.equals(enteredPin.toString())){
            // A correct entry also writes Enable as false.
            prefs.edit().putBoolean("Enable", false).commit();
            return true;
        }else{
            CommonUtils.showToast(this,  getString(R.string.ipartapp_string00000186));
            // A wrong entry clears the grid and returns to the mode's starting prompt.
            resetPinGrid();
            clearIndicators();
            return false;
        }
    }
    
    /**
     * A fresh grid holds zeros; updateModeUi then also resets step.
     */
    private synchronized void resetPinGrid(){
        pinGrid = null;
        pinGrid = new int[4][4];
        updateModeUi();
    }
    
    private void clearIndicators(){
        inputCount = 0;
        for(int i : indicatorIds)
            findViewById(i).setBackgroundResource(2131232864);
    }
    
    /**
     * Edit mode asks for the old PIN when a non-empty one exists, otherwise goes straight to a new
     * PIN; normal mode unlocks.
     */
    private void updateModeUi(){
        if("ACTION_EDIT_MODE".equals(getIntent().getAction())){
            SharedPreferences prefs = getSharedPreferences("pwdLock", MODE_PRIVATE);
            if(prefs.contains("pw")){
                String pwd = prefs.getString("pw", "");
                if("".equals(pwd)){
                    showNewPasswordPrompt();
                }else{
                    showConfirmSetupPrompt();
                }

            }else{
                showNewPasswordPrompt();
            }

        }else{
            showSetPrompt();
        }
    }
    
    private void showSetPrompt(){
        step = 0;
        tv1.setText(R.string.ipartapp_string00001950);
        tv2.setText(R.string.ipartapp_string00001951);
    }

    private void showConfirmSetupPrompt(){
        step = 1;
        tv1.setText(R.string.ipartapp_string00001950);
        tv2.setText(R.string.ipartapp_string00001647);

    }

    private void showNewPasswordPrompt(){
        step = 2;
        tv1.setText(R.string.ipartapp_string00001925);
        tv2.setText(R.string.ipartapp_string00001949);
    }

    private void showConfirmPrompt(){
        step = 3;
        tv1.setText(R.string.ipartapp_string00000246);
        tv2.setText(R.string.ipartapp_string00001616);
    }

    public static void start(Activity activity){
        activity.startActivity(new Intent(activity, AppLock.class));
    }
    
    /**
     * Edit mode is flagged only by the intent action, which updateModeUi and onBackPressed both
     * read.
     */
    public static void startForEdit(Activity activity, int requestCode){
        Intent i = new Intent(activity, AppLock.class);
        i.setAction("ACTION_EDIT_MODE");
        activity.startActivityForResult(i, requestCode);
    }
   @Override
    public void finish()
    {
        super.finish();
       
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
    
    @Override
	public void onBackPressed()
	{
		// Back first deletes a digit before it can leave the screen.
		if(inputCount > 0){
            removeLastDigit();
            return;
        }
        
        if("ACTION_EDIT_MODE".equals(getIntent().getAction())){
            setResult(RESULT_CANCELED);
            finish();
        }else{
            // Leaving the unlock screen without the PIN closes every activity in the task instead
            // of exposing the one underneath.
            ActivityCompat.finishAffinity(this);
        }
       
	}
    @Override
    protected void onCreate(Bundle savedInstanceState){
		// Set before super.onCreate so the fade applies to this screen's entry.
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pwd_lock);
        ButterKnife.bind(this);
  
        b1.setOnClickListener(keyListener);
        b2.setOnClickListener(keyListener);
        b3.setOnClickListener(keyListener);
        b4.setOnClickListener(keyListener);
        b5.setOnClickListener(keyListener);
        b6.setOnClickListener(keyListener);
        b7.setOnClickListener(keyListener);
        b8.setOnClickListener(keyListener);
        b9.setOnClickListener(keyListener);
        b0.setOnClickListener(keyListener);
        back.setOnClickListener(keyListener);
        reset.setOnClickListener(keyListener);
        
        updateModeUi();

    }
}
