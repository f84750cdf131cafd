/*
 * Computes the number of permutations of r out of n, n!/(n-r)!, from two boxes. The click handler
 * parses them into the fields n1 and n2 and shows an error in pasos if r is above n or if either
 * value is above 170. Otherwise it calls mathOperaciones.permutaciones and shows the formula with
 * the typed text, followed by the result in grouped or scientific form. Every click that gets past
 * parsing ends by hiding the keyboard.
 */
package quavarix.probabilidadyestadistica;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class Permutaciones extends Activity {
/**
 * n1 is n and n2 is r; both are set on each click.
 */
int n1,n2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_permutaciones);
		AdView mAdView = (AdView) findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);
	    findViewById(R.id.textView).requestFocus();
	    Button calcular = (Button) findViewById(R.id.calcComb);
        calcular.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//------------------------------------------------------------
				EditText num1=(EditText) findViewById(R.id.n1);
				EditText num2=(EditText) findViewById(R.id.n2);
				
				String numero1=num1.getText().toString(); String numero2=num2.getText().toString();
				// Blank boxes count as 0, so empty input gives 0!/0! = 1; a number too long for
				// an int is over the size limit.
				if(numero1.equals("")){ numero1="0";}
				if(numero2.equals("")){ numero2="0";}
				try{
				  n1=Integer.parseInt( numero1); n2=Integer.parseInt(numero2);
				}catch(NumberFormatException e){ ((TextView)findViewById(R.id.pasos)).setText(getResources().getString(R.string.errNumComb)); return; }
				//-----------
				TextView pasosTxt=(TextView)findViewById(R.id.pasos);
				// r above n is reported before the size limit is checked.
				if(n2>n1){
					pasosTxt.setText(getResources().getString(R.string.errorComb));
				}else{
					// Inputs are capped at 170, the largest n whose factorial fits in a double.
					if((n1>170)||n2>170){ 
						pasosTxt.setText(getResources().getString(R.string.errNumComb));	
					
					}else{
					mathOperaciones oper=new mathOperaciones();
				double resultado=oper.permutaciones(n1, n2);
				pasosTxt.setVisibility(View.VISIBLE);//-----------------
            DecimalFormatSymbols simbolo = new DecimalFormatSymbols();
                simbolo.setDecimalSeparator('.');
                simbolo.setGroupingSeparator(',');
              DecimalFormat dosDecim;
            // Math.round gives a long, which is printed through Double.toString, and that switches
            // to E notation from 10^7 up, so the length counts digits plus the exponent: 3628800
            // gives "3628800.0" (9 chars) and grouped output 3,628,800, while 20! gives
            // "2.43290200817664E18" (19 chars) and scientific output.
            if((Double.toString(Math.round(resultado))).length()>12){//Notacion cientifica
                // The exponent is chosen so that three integer digits come first, so 20! prints as
                // 243.29E16.
                dosDecim=new DecimalFormat("000.##E0",simbolo) ;
            }else{
                // Thousands are grouped with commas and at most two decimals are shown.
                dosDecim=new DecimalFormat("###,###.##",simbolo);}
            //-----
				pasosTxt.setText(getResources().getString(R.string.expforper)+
                        "\nn!/(n-r)!\n"+
		        		getResources().getString(R.string.expforper2)+"\n"+numero1+"! / ("+numero1+"-"+numero2+")!\n"+
		        		getResources().getString(R.string.expformper3)+"\n\n"+dosDecim.format(resultado));
				}
				}
			//----------------------------------------------------------------	
				 // Ocultar teclado
				InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE); 
				// Runs for a rejected r or size as well, but not after a parse error, which
				// returns earlier.
				inputManager. hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}});
					
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig){
		// Only forwards the change to the superclass.
		super.onConfigurationChanged(newConfig);
		
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_combinaciones, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		
		return super.onOptionsItemSelected(item);
	}
		
}
