/*
 * Single-method listener that receives an integer index through onIndex.
 */
package callback

public interface IndexCallback {

     fun onIndex(index: Int)
}
