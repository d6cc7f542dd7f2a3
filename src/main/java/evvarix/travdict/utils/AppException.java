/*
 * Checked exception whose only content is the message given to it.
 */
package evvarix.travdict.utils;

public class AppException extends Exception {

	public AppException(String errmsg){
		super(errmsg) ;
	}
}
