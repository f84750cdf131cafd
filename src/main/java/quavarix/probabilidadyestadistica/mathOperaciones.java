/*
 * Supplies the counting and probability helpers that the distribution screens call: factorial as a
 * double, combinations, permutations, binomial probability, a standard normal CDF, a numeric-text
 * check and list statistics. combinaciones and permutaciones are built on factorial, and binomial
 * on combinaciones, while NormCDF stands alone. The fields and their getters and setters are not
 * read by the computing methods, which take all inputs as parameters. promedio, suma and mediana
 * round their results to two decimals with Math.rint.
 */
package quavarix.probabilidadyestadistica;

import static java.lang.Math.abs;
import static java.lang.Math.exp;
import static java.lang.Math.pow;

import java.util.List;

public class mathOperaciones implements Operaciones{
	// -------------- ATRIBUTOS -----------------------------------------
	private double numeroDouble;
	private int numeroEntero,numeroEntero2;

	

	// -------------- GSs ---------------------------------
	public double getNumeroDouble() {
		return numeroDouble;
	}

	/**
	 * The int argument is widened to double on assignment.
	 */
	public void setNumeroDouble(int numeroDouble) {
		this.numeroDouble = numeroDouble;
	}


	public int getNumeroEntero2() {
		return numeroEntero2;
	}

	public void setNumeroEntero2(int numeroEntero2) {
		this.numeroEntero2 = numeroEntero2;
	}


	public int getNumeroEntero() {
		return numeroEntero;
	}

	public void setNumeroEntero(int numeroEntero) {
		this.numeroEntero = numeroEntero;
	}

//-------------- INTERFAZ -----------------------------------------	
	//-------- FACTORIAL -----------------
	
	public double factorial(int numeroEntero) {
		// Multiplies 1..n in a double, so 0 and any negative argument give 1; e.g.
		// factorial(5)=120. A double still holds 170!, where an int passes its range after 12!.
		double multi = 1;
		for(int i=1; i<=numeroEntero; i++)
			multi*=i;
		 return multi;
	}

// ---------------------- COMBINACIONES ------------------------------
	
	public double combinaciones(int numeroEntero, int numeroEntero2) {
		// n!/((n-k)!·k!); e.g. n=5, k=2 gives 120/(6·2)=10.
		return factorial(numeroEntero)/
				(factorial(numeroEntero - numeroEntero2) * factorial(numeroEntero2));
	}
//-----------------------------PERMUTACIONES--------------------------------------------------
	
	public double permutaciones(int numeroEntero, int numeroEntero2) {
		// n!/(n-k)!; e.g. n=5, k=2 gives 120/6=20.
		return factorial(numeroEntero) / factorial(numeroEntero - numeroEntero2);
	}
//------------------------------BINOMIAL-------------------------------------------------------
	
	public double binomial(int numeroEntero, int numeroEntero2, double probabilidad){
		   // Probability of exactly k successes in n trials; e.g. n=4, k=1, p=0.5 gives
		   // 4·0.5·0.125=0.25.
		   return (combinaciones(numeroEntero, numeroEntero2) * pow(probabilidad,numeroEntero2)* pow(1 -probabilidad, numeroEntero - numeroEntero2) );
	}
	
//------------------------------NORMAL----------------------------------------------------	
	//Standard normal cumulative distribution P(Z <= z), rational approximation.
	   public  double NormCDF(double z) 
	    {
	        double p;
	        double expntl, pdf;

	        // The tail beyond |z| is computed first, and the sign test at the end turns it into
	        // P(Z<=z).
	        double zabs = abs(z);   //  |z|
	        // Past ±37 the result is fixed at 1 or 0 without evaluating exp.
	        if (z > +37.0) {              //  z > 37
	            p = 1;
	        }
	        else if (z < -37.0) {         //  z < -37
	            p = 0;
	        }
	        else {
	            expntl = exp(-0.5 * zabs * zabs);
	            // The divisor is sqrt(2π), so pdf is the standard normal density at |z|, used only
	            // in the far-tail branch.
	            pdf = expntl / 2.506628274631000502415765284811;
	            // Below 7.071 the tail is exp(-z²/2) times a ratio of a degree-6 and a degree-7
	            // polynomial in |z|; beyond it, a continued fraction of the density is used.
	            if (zabs < 7.071) {
	                p = expntl * ((((((   0.03526249659989109  * zabs
	                                    + 0.7003830644436881  ) * zabs
	                                    + 6.37396220353165    ) * zabs
	                                    + 33.912866078383     ) * zabs
	                                    + 112.0792914978709   ) * zabs
	                                    + 221.2135961699311   ) * zabs
	                                    + 220.2068679123761   );

	                // At z=0 the ratio is 220.2068679123761/440.4137358247522 = 0.5, so the final
	                // step returns 0.5.
	                p /=  ((((((   0.08838834764831845  * zabs
	                             + 1.755667163182642   ) * zabs
	                             + 16.06417757920695   ) * zabs
	                             + 86.78073220294608   ) * zabs
	                             + 296.5642487796737   ) * zabs
	                             + 637.3336333788311   ) * zabs
	                             + 793.8265125199484   ) * zabs
	                             + 440.4137358247522   ;
    
	            }
	            else {                  //  |z| >= 7.071
	                p = pdf / (zabs + 1 / (zabs + 2 / (zabs + 3 / (zabs + 4 / (zabs + 0.65) ) ) ) );
	            }
	            // For z >= 0 the lower probability is 1 minus the tail, while for z < 0 the tail
	            // itself is P(Z<=z).
	            if (!(z < 0))  p = 1 - p;    //  p is the upper tail of |z|
	        }
	        return p;
	    }
//--------------------------------------------------------------------------------------------------	
	   public boolean isNumeric(String str)
	   {
	       // Matches an optional any-character, an optional minus, another optional any-character,
	       // then digits with an optional dot-and-digits part; e.g. "-3.5" and "12" match, "3."
	       // does not.
	       return str.matches(".?-?.?\\d+(\\.\\d+)?");  //digits with optional leading characters, sign and decimal part.

	   }
	   
	   public double promedio(List<Double> numeros){
		   // Divides the already rounded sum by the count and rounds again; an empty list gives
		   // 0/0, which is NaN.
		   return Math.rint((suma(numeros) / numeros.size())*100)/100;
	   }
	   public double suma(List<Double> numeros){
		   double res = 0;
		   	for(double d:numeros){
		   		res+=d;
		   	}
		   	// Scales by 100, rounds with rint (exact halves go to the even neighbour), and scales
		   	// back; e.g. 1.234 becomes 1.23.
		   	res=Math.rint((res)*100)/100;
		   	return res;
	   }
	   public  double  mediana(List<Double> numeros){
		      // Picks by position without sorting, so the list must arrive ordered; an even size
		      // averages the two middle elements, e.g. [1,2,3,4] uses indices 1 and 2 for 2.5, and
		      // an empty list throws from get.
		      if (numeros.size() % 2 != 0) {
		    	  return Math.rint((numeros.get((numeros.size() / 2))) * 100.0) / 100.0;
		      }
		      else {
		      double value = numeros.get(((numeros.size() - 1) / 2));
		      double value2 =  numeros.get((numeros.size() / 2));
		      value = (value + value2) / 2;
		      return Math.rint((value) * 100.0) / 100.0;
		      }
	   }


}
