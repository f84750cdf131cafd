/*
 * Computes Poisson probabilities for a rate lambda and a whole count k read from the screen, and
 * writes five results into the expPoiss text view. onCreate focuses the result view, loads a
 * banner ad and wires the calcular button. The handler evaluates each term as
 * lambda^i·e^-lambda/i!, with mathOperaciones.factorial supplying i!. It reports the exact
 * probability, the sums below k and up to k, and their complements. Unparsable input shows the
 * minim1 string instead.
 */
package quavarix.probabilidadyestadistica;

import static java.lang.Math.E;
import static java.lang.Math.pow;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class distPoisson extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dist_poisson);
		
		findViewById(R.id.expPoiss).requestFocus();
		
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
	
		
		Button calc = (Button) findViewById(R.id.calcular);
		calc.setOnClickListener(new OnClickListener() {	
			@Override
			public void onClick(View v) {
				try{
				EditText txtlambda = (EditText) findViewById(R.id.lambda);
				EditText txtexitos = (EditText) findViewById(R.id.exitos);
				mathOperaciones extras = new mathOperaciones();
				
				double lambda = Double.parseDouble(txtlambda.getText().toString());
				// Integer.parseInt rejects decimals and empty text with NumberFormatException;
				// the catch at the end shows minim1 instead of a result.
				int exitos = Integer.parseInt(txtexitos.getText().toString());
				TextView exp = (TextView) findViewById(R.id.expPoiss);
				DecimalFormatSymbols daf = new DecimalFormatSymbols();
				daf.setDecimalSeparator('.');
				daf.setGroupingSeparator(',');
				DecimalFormat df = new DecimalFormat("#.##########",daf);

				// Probability of exactly k events; e.g. lambda=2, exitos=1 gives 2·e^-2/1 ≈
				// 0.2707.
				double igual = ((pow(lambda,exitos)*pow(E,-1*lambda))/extras.factorial(exitos));
				double unoMenosmayor = 0,mayorOigual=0;
				double menor =0;
				int i;
				// Sums terms 0..k, the cumulative p(x<=k); with lambda=2, k=1 that is e^-2·(1+2) ≈
				// 0.4060, so p(x>1) ≈ 0.5940.
				for(i=0; i<=exitos;i++)
					unoMenosmayor += ((pow(lambda,i)*pow(E,-1*lambda))/extras.factorial(i));
				// Sums terms 0..k-1, which is p(x<k); its complement gives p(x>=k). With exitos=0
				// the loop body never runs, leaving 0 and so p(x>=0)=1.
				for(i=0; i<exitos;i++)
					mayorOigual += ((pow(lambda,i)*pow(E,-1*lambda))/extras.factorial(i));
				// Repeats the previous loop into a separate variable, which is printed as p(x<k).
				for(i=0; i<exitos; i++)
					menor += ((pow(lambda,i)*pow(E,-1*lambda))/extras.factorial(i));
				
							      
				// The first setText replaces earlier output; the rest append by reading the text
				// back.
				exp.setText("p(x="+Integer.toString(exitos)+"):  "+df.format(igual)+"\n\n");
				exp.setText(exp.getText()+"p(x<"+Integer.toString(exitos)+"):  "+df.format(menor)+"\n");
				exp.setText(exp.getText()+"p(x<="+Integer.toString(exitos)+"): "+df.format(unoMenosmayor)+"\n\n");
				exp.setText(exp.getText()+"p(x>"+Integer.toString(exitos)+"):  "+df.format(1-unoMenosmayor)+"\n");
				exp.setText(exp.getText()+"p(x>="+Integer.toString(exitos)+"):  "+df.format(1-mayorOigual)+"\n");
			    // getCurrentFocus supplies the window token used to close the soft keyboard after
			    // a result is shown.
			    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			    inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}catch(NumberFormatException e){ ((TextView) findViewById(R.id.expPoiss)).setText(getResources().getString(R.string.minim1)); }
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_dist_poisson, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}
	

}
