/*
 * Declares factorial, combination, permutation, binomial-probability and normal-CDF operations
 * over ints and doubles.
 */
package quavarix.probabilidadyestadistica;

public interface Operaciones {
double factorial(int n);
double combinaciones(int n,int r);
double permutaciones(int n,int r);
double binomial(int n,int k, double p);
double NormCDF(double z);
}
