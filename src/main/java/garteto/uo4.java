/*
 * Four-method callback contract, of which onError receives a Throwable.
 */
package garteto;

public interface uo4 {

	void b(hv1 s);


	void m(Object v);


	void onError(Throwable t);

	void c();

}
