package prinoTra.reader;

import prinoTra.sourceScript.AbstractSourceScriptDesc;

/**
 * 문자 코드셋 정보가 있어야하는 ScriptRead 계열은 이 interface를 구현하여야 하며, 
 * 해당 구현자는 사용자로 부터 코드셋 정보를 얻어야한다. 
 *
 */
public interface EncodingCharSetRequired {
	/**
	 * Returns null when the user closes the dialog without approving a charset.
	 */
	public String getEncodingCharSet(AbstractSourceScriptDesc desc) ;
}
