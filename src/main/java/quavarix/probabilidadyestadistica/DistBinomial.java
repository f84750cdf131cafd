/*
 * Computes binomial probabilities for n trials, k successes and success probability p typed into
 * three boxes. The click handler parses the boxes into the fields n1, n2 and n3. It shows an error
 * in pasos if k is above n, if n or k is above 170, or if p is outside 0 to 1. Otherwise it sums
 * terms from mathOperaciones.binomial to show p(x=k), p(x<k), p(x<=k), p(x>k) and p(x>=k).
 */
package quavarix.probabilidadyestadistica;

import android.app.Activity;
import android.content.Context;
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

public class DistBinomial extends Activity {
/**
 * n1 is n, n2 is k and n3 is p, as passed to binomial; they are filled on each click before any
 * check.
 */
int n1,n2;
double n3;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dist_binomial);
		AdView mAdView = (AdView) findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);
	    findViewById(R.id.mir).requestFocus();
	    Button calcular = (Button) findViewById(R.id.calcBin);
        calcular.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//------------------------------------------------------------
				EditText num1=(EditText) findViewById(R.id.n1);
				EditText num2=(EditText) findViewById(R.id.n2);
				EditText num3=(EditText) findViewById(R.id.n3);
				
				String numero1=num1.getText().toString(); String numero2=num2.getText().toString();
				String numero3=num3.getText().toString();
				// An empty box counts as 0; n or k too long for an int is over the size limit,
				// and a p that is not a number, such as a lone ".", is not between 0 and 1.
				if(numero1.equals("")){ numero1="0";}
				if(numero2.equals("")){ numero2="0";}
				if(numero3.equals("")){ numero3="0";}
				try{
				  n1=Integer.parseInt( numero1); n2=Integer.parseInt(numero2);
				}catch(NumberFormatException e){ ((TextView)findViewById(R.id.pasos)).setText(getResources().getString(R.string.errNumComb)); return; }
				try{
				  n3=Double.parseDouble( numero3);
				}catch(NumberFormatException e){ ((TextView)findViewById(R.id.pasos)).setText(getResources().getString(R.string.prob01)); return; }
				
				  //-------
				  DecimalFormatSymbols simbolo = new DecimalFormatSymbols();
                  // Fixed '.' and ',' separators make the output the same in every locale.
                  simbolo.setDecimalSeparator('.');
                  simbolo.setGroupingSeparator(',');
                  TextView pasosTxt=(TextView)findViewById(R.id.pasos);
				// k above n is reported before the size limit is checked.
				if(n2>n1){
					pasosTxt.setText(getResources().getString(R.string.errorComb));
				}else{
					// Both n and k are capped at 170, the largest n whose factorial fits in a
					// double.
					if((n1>170)||n2>170){ 
						pasosTxt.setText(getResources().getString(R.string.errNumComb));	
					
					}else{
						// A p outside 0..1 is rejected.
						if(n3>1 || n3<0){
                             pasosTxt.setText(getResources().getString(R.string.prob01));
						}else{
						mathOperaciones oper=new mathOperaciones();
						
						    double menor=0.0;
                            double igual=0.0;
                            double mayorOigual=0.0;
                            double unoMenosmayor=0.0;
						
						// igual is the single term at k; the loops below add terms starting at i =
						// 0.
						igual=oper.binomial(n1, n2, n3);
						// unoMenosmayor sums the terms 0 to k and is printed as p(x<=k); with k =
						// 2 it adds i = 0, 1 and 2.
						for(int i=0;i<=n2;i++){
							unoMenosmayor+=oper.binomial(n1, i, n3);
						}
						// mayorOigual sums the terms 0 to k−1, and p(x>=k) is printed as 1 minus
						// it; with k = 0 the loop does not run and the sum stays 0.
						for(int i=0;i<n2;i++){
							mayorOigual+=oper.binomial(n1, i, n3);
						}
						// menor repeats the same 0 to k−1 sum for the p(x<k) line.
						for(int i=0;i<n2;i++){
							menor+=oper.binomial(n1, i, n3);
						}
						// Prints up to ten decimals and drops trailing zeros, so 0.25 prints as
						// 0.25.
						DecimalFormat diezDecim=new DecimalFormat("#.##########",simbolo);
						pasosTxt.setText("p(x="+Integer.toString(n2)+"): "+diezDecim.format(igual)+"\n\n");
						pasosTxt.setText(pasosTxt.getText()+"p(x<"+Integer.toString(n2)+"): "+diezDecim.format(menor)+"\n");
						pasosTxt.setText(pasosTxt.getText()+"p(x<="+Integer.toString(n2)+"): "+diezDecim.format(unoMenosmayor)+"\n\n");
						// p(x>k) is shown as the complement of p(x<=k).
						pasosTxt.setText(pasosTxt.getText()+"p(x>"+Integer.toString(n2)+"):  "+diezDecim.format((1-unoMenosmayor))+"\n");
						pasosTxt.setText(pasosTxt.getText()+"p(x>="+Integer.toString(n2)+"):  "+diezDecim.format((1-mayorOigual))+"\n");
						
				         // Ocultar teclado
						findViewById(R.id.mir).requestFocus();
						InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE); 
						// Hides the soft keyboard using the window token of the view that has
						// focus.
						inputManager. hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
				}
				}
			//----------------------------------------------------------------	
			}});
				
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_dist_binomial, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		return super.onOptionsItemSelected(item);
	}
}
