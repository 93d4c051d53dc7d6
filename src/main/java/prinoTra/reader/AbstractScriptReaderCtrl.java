package prinoTra.reader;

import java.awt.Frame;

import prinoTra.sourceScript.AbstractSourceScript;
import prinoTra.sourceScript.AbstractSourceScriptDesc;
import prinoTra.util.DefaultColumnTypeValidator;
import prinoTra.util.DefaultFieldTypeDetector;
import prinoTra.util.PrinoTraUtil;

public abstract class AbstractScriptReaderCtrl {

	protected ScriptReaderFactory scriptReaderFactory;
	protected Frame frame;
	
	public AbstractScriptReaderCtrl(Frame f) {
		frame = f;
	}

	/**
	 * @return the scriptReaderFactory
	 */
	public ScriptReaderFactory getScriptReaderFactory() {
		return scriptReaderFactory;
	}

	/**
	 * @param scriptReaderFactory the scriptReaderFactory to set
	 */
	public void setScriptReaderFactory(ScriptReaderFactory scriptReaderFactory) {
		this.scriptReaderFactory = scriptReaderFactory;
	}
	
	/**
	 * Returns null if the user cancels the description view or no reader accepts the description.
	 * The factory must be set before this is called.
	 */
	public AbstractSourceScript read() {
		AbstractSourceScriptDesc desc = showScriptDescViewAndgetScriptDesc();
		//UI로 부터 정상적으로 desc를 얻었는가?
		if(desc == null) {
			System.err.println("Cannot find proper script description.");
			return null;
		}
		
		// The reader is chosen per description, so one controller can serve several file types.
		AbstractScriptReader asr = getScriptReaderFactory().getReader(desc);
		//적절한 reader를 찾았는가?
		if(asr == null) {
			System.err.println("Cannot find proper reader.");
			return null;
		}
		//내부 파싱내용 등에 대해 알 필요가 없이 그냥 읽는다. 
		return asr.read(desc);
	}
	
	public abstract AbstractSourceScriptDesc showScriptDescViewAndgetScriptDesc();
	
	/**
	 * Both helpers come from the shared PrinoTraUtil instance, so every reader uses the same
	 * detector and validator.
	 */
	public DefaultFieldTypeDetector getFieldTypeDetector() {
		return PrinoTraUtil.INSTANCE.getFieldTypeDetector();
	}
	
	public DefaultColumnTypeValidator getColumnTypeValidator() {
		return PrinoTraUtil.INSTANCE.getColumnValidotor();
	}
	
	public abstract String[] getCharacterNameList() ;
}
