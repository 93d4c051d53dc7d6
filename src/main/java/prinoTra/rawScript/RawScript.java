/*
 * Keeps a script as an ordered list of RawScriptLine objects, plus a title, a frame rate and an
 * info text, and reads it back by row and field or as whole columns for table views and printing.
 * getData and getCloumn map a FieldType to the matching RawScriptLine getter; extra field types
 * are served from the line's extra notes, and other types yield null. Derived lists such as
 * timecodes, character names, languages and scene descriptors are rebuilt on each call by scanning
 * all lines.
 */
package prinoTra.rawScript;

import java.util.ArrayList;
import java.util.Iterator;

import kiwa.common.StringUtil;

import prinoTra.FieldType;

import simTimecode.FrameRate;

/**
 * Defines a data structure that can represent a raw script file data in the most
 * straight-forward way and can return it as a string array for other applications
 * to easily use it, such as to display it in the classical table view or printing.
 */
public class RawScript {
	protected ArrayList<RawScriptLine> lines;
	protected String title;
	protected FrameRate fps = FrameRate.NOT_SPECIFIED;
	/**
	 * Starts false; only protectFrameRate changes it, and no method here resets it.
	 */
	protected boolean protectFps;
	protected String info = "Nothing";
	
	public void setInfo(String info){
		this.info = info;
	}
	
	public String getInfo(){
		return info;
	}
	
	public RawScript(){
		lines = new ArrayList<RawScriptLine>();
		protectFps = false;
	}
	
	public FrameRate getFps(){
		return fps;
	}
	
	public void setFps(FrameRate fps){
		this.fps = fps;
	}
	
	public void clear(){
		lines.clear();
	}
	
	/**
	 * An index that is negative or past the end gives null rather than an exception, so callers
	 * must check the result.
	 */
	public RawScriptLine getLine(int line){
		if(line>=0&&line<lines.size()){
			return lines.get(line);
		}else{
			return null;
		}
	}
	
	public void addLine(RawScriptLine line){
		if(line != null) lines.add(line);
	}
	
	public int getNumberOfLines(){
		return lines.size();
	}
	
	@Override
	public String toString(){
		StringBuffer b = new StringBuffer(1024 * 8);
		Iterator<RawScriptLine> i = lines.iterator();
		while(i.hasNext()){
			RawScriptLine l = i.next();
			b.append(l.toString());
			b.append("\n");
		}
		return b.toString();
	}

	/**
	 * The switch mirrors getCloumn: UID and any other non-extra type fall to the default branch
	 * and give null, as does an out-of-range index.
	 */
	public String getData(int idx, FieldType type) {
		if(idx>=0 && idx < lines.size()){
			String s = null;
			RawScriptLine l = lines.get(idx);
			switch(type){
			case CHARNAME:
				s = l.getCharacterName();
				break;
			case COMMENTS:
				s = l.getComments();
				break;
			case TCIN:
				s = l.getTimecodeIn();
				break;
			case TCOUT:
				s = l.getTimecodeOut();
				break;
			case DIALOGUE:
				s = l.getDialogue();
				break;
			default:
				if(type.isExtra()) s = l.getExtraNote(type);
				break;
			}
			return s;
		} else { 
			return null;
		}
	}
	
	/**
	 * Returns -1 for an index outside the list, which cannot be told apart from a line whose id
	 * was never set, because RawScriptLine defaults its id to -1.
	 */
	public int getScriptLineNumber(int idx){
		if(idx >= 0 && idx < lines.size()){
			RawScriptLine l = lines.get(idx);
			return l.getLineId();
		}
		
		return -1;
	}

	public ArrayList<String> getCloumn(FieldType type) {
		ArrayList<String> r = new ArrayList<String>();
		Iterator<RawScriptLine> i = lines.iterator();
		while(i.hasNext()){
			RawScriptLine l = i.next();
			String s = null;
			switch(type){
			case CHARNAME:
				s = l.getCharacterName();
				break;
			case COMMENTS:
				s = l.getComments();
				break;
			case TCIN:
				s = l.getTimecodeIn();
				break;
			case TCOUT:
				s = l.getTimecodeOut();
				break;
			case DIALOGUE:
				s = l.getDialogue();
				break;
			default:
				if(type.isExtra()) s = l.getExtraNote(type);
				break;
			}
			// Null and empty values are skipped, so positions in the result do not line up with
			// line indices. Dialogue is never skipped because getDialogue returns "*" when empty,
			// while whitespace-only comments are skipped because getComments gives null for them.
			if(s!=null && s.length() > 0) r.add(s);
		}
		
		return r;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Returns the total number of scene descriptors in this file.
	 */
	public int countSceneDescriptors() {
		int sd = 0;
		Iterator<RawScriptLine> i = lines.iterator();
		while(i.hasNext()){
			RawScriptLine l = i.next();
			if(l != null){
				if(l.isSceneDescriptor()) sd ++;
			}
		}
		return sd;
	}
	
	public ArrayList<RawScriptLine> getSceneDescriptors(){
		ArrayList<RawScriptLine> sd = new ArrayList<RawScriptLine>();
		Iterator<RawScriptLine> i = lines.iterator();
		while(i.hasNext()){
			RawScriptLine l = i.next();
			if(l != null){
				if(l.isSceneDescriptor()) 
					sd.add(l);
			}
		}
		return sd;
	}

	public ArrayList<String> getTimecodeStringList() {
		// All in-times come first, then all out-times, so the list does not pair them per line;
		// refineTimecodeList then keeps only the strings for which StringUtil.countNumber is
		// positive.
		ArrayList<String> tc = getCloumn(FieldType.TCIN);
		tc.addAll(getCloumn(FieldType.TCOUT));
		return refineTimecodeList(tc);
	}

	public void protectFrameRate() {
		protectFps = true;
	}

	public boolean isFrameRateProtected() {
		return protectFps;
	}

	protected ArrayList<String> refineTimecodeList(ArrayList<String> tcStr) {
		if(tcStr==null) return tcStr;
		
		ArrayList<String> newTcs = new ArrayList<String>();
		
		Iterator<String> i = tcStr.iterator();
		while(i.hasNext()){
			String s = i.next();
			if(StringUtil.countNumber(s)>0){
				newTcs.add(s);
			}
		}
		
		return newTcs;
	}

	public ArrayList<String> getCharacterNameList() {
		ArrayList<String> list = new ArrayList<String>();
		Iterator<RawScriptLine> i = lines.iterator();
		while(i.hasNext()){
			RawScriptLine l = i.next();
			// Collects distinct names in first-seen order; a null name is kept once as its own
			// entry, and the contains check makes the scan quadratic in the number of lines.
			if(!list.contains(l.getCharacterName())) 
				list.add(l.getCharacterName());
		}
		return list;
	}

	public ArrayList<String> getLanguageList() {
		ArrayList<String> list = new ArrayList<String>();
		Iterator<RawScriptLine> i = lines.iterator();
		while(i.hasNext()){
			RawScriptLine l = i.next();
			if(!list.contains(l.getLanguageCode())) list.add(l.getLanguageCode());
		}
		return list;
	}
}
