/*
 * Single-method callback that receives a ResultData through onResult.
 */
package garteto;

public interface ResultCallback5 {
    void onResult(ResultData result);
}
