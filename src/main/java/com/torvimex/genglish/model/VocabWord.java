/*
 * Holds one vocabulary entry built from an AVObject: six string fields copied as they are, plus
 * difficulty, interpretations, notes and phrases parsed from the JSON in explain. toContentValues
 * turns the entry into a row for the "vol" table with every flag set to "0". The text methods
 * render the parsed arrays as newline-separated text.
 */
package com.torvimex.genglish.model;

import android.content.ContentValues;

import com.avos.avoscloud.AVObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VocabWord {
//	vc_id	全词id，唯一标识符
//	explain	含vc_vocabulary的所有解释字段，json形式
	public String vcId;
	public String bookIds;
	public String explain;
	public String vocabulary;
	public String phoneticUs;
	public String phoneticUk;
//	下面是explain中的解析字段
	public String difficulty;
	public String difficultyOrder;
	public Interpretation[] interpretations;
	public Note[] notes;
	public Phrase[] phrases;
	
	public ContentValues toContentValues() {
		ContentValues localContentValues = new ContentValues();
		localContentValues.put("vc_id", vcId);
		localContentValues.put("book_ids", bookIds);
		localContentValues.put("vc_vocabulary", vocabulary);
		localContentValues.put("vc_phonetic_us", phoneticUs);
		localContentValues.put("vc_phonetic_uk", phoneticUk);
		localContentValues.put("explain", explain);
		localContentValues.put("vc_phonetic_us", phoneticUs);
		localContentValues.put("vc_phonetic_uk", phoneticUk);
		// New rows start as not difficult and not read, which is why updateDifficultTag repeats
		// its update after inserting a missing word.
		localContentValues.put("difficult_tag", "0");
		localContentValues.put("read_tag", "0");
		localContentValues.put("extras", "0");
		return localContentValues;
	}
	
	public VocabWord(AVObject object) {
		// If getString returns null for vc_id, explain, vc_vocabulary or either phonetic key, the
		// toString call throws; only book_ids may stay null.
		vcId = object.getString("vc_id").toString();
		bookIds = object.getString("book_ids");
		explain = object.getString("explain").toString();
		
		vocabulary = object.getString("vc_vocabulary").toString();
		phoneticUs = object.getString("vc_phonetic_us").toString();
		phoneticUk = object.getString("vc_phonetic_uk").toString();
		
		// Parsing runs in order, so a JSONException at one step, such as a missing "notes" array,
		// leaves that array and every later one null while earlier ones stay set; the text methods
		// return empty text for null arrays.
		try {
			JSONObject json = new JSONObject(explain);
			difficulty = json.getString("difficulty");
			difficultyOrder = json.getString("difficulty_order");
			JSONArray arr1 = json.getJSONArray("interpretations");
			int len1 = arr1.length();
			interpretations = new Interpretation[len1];
			for (int index =0; index<len1; index++) {
				Interpretation inpn = new Interpretation(arr1.getJSONObject(index).getString("interpretation"));
				interpretations[index] = inpn;
			}
			JSONArray arr2 = json.getJSONArray("notes");
			int len2 = arr2.length();
			notes = new Note[len2];
			for (int index =0; index<len2; index++) {
				Note note = new Note(arr2.getJSONObject(index).getString("note"));
				notes[index] = note;
			}
			JSONArray arr3 = json.getJSONArray("phrases");
			int len3 = arr3.length();
			phrases = new Phrase[len3];
			for (int index =0; index<len3; index++) {
				// Each phrase element must be an object that has both a "phrase" key and an
				// "interpretation" key.
				Phrase pr = new Phrase(arr3.getJSONObject(index).getString("phrase"),arr3.getJSONObject(index).getString("interpretation"));
				phrases[index] = pr;
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("vc_id = "+vcId+" ;\n");
		sb.append("difficulty = "+difficulty+" ;\n");
		sb.append("difficulty_order = "+difficultyOrder+" ;\n");
		
		if (interpretations != null && interpretations.length > 0) {
			sb.append("解释interpretations = ");
			for (Interpretation i : interpretations) {
				sb.append(" " +i.text);
				sb.append("\n");
			}
		}
		if (notes != null && notes.length > 0) {
			sb.append("笔记Notes = ");
			for (Note n : notes) {
				sb.append(" " +n.text);
				sb.append("\n");
			}
		}
		if (phrases != null && phrases.length > 0) {
			sb.append("例句Phrases = ");
			for (Phrase pr : phrases) {
				sb.append(" " +pr.phrase);
				sb.append("\n");
				sb.append(" " +pr.interpretation);
				sb.append("\n");
			}
		}
		
		return sb.toString();
	}
	
	/**
	 * Each interpretation is followed by "\n", so "a" and "b" give "a\nb\n"; a null or empty array
	 * gives "".
	 */
	public String interpretationsText() {
		StringBuffer sb = new StringBuffer();
		if (interpretations != null && interpretations.length > 0) {
			for (Interpretation i : interpretations) {
				sb.append(i.text);
				sb.append("\n");
			}
		}
		return sb.toString();
	}
	public String notesText() {
		StringBuffer sb = new StringBuffer();
		if (notes != null && notes.length > 0) {
			for (Note n : notes) {
				sb.append(""+n.text);
				sb.append("\n");
			}
		}
		return sb.toString();
	}
	/**
	 * Each entry is the phrase, then its interpretation, then an empty line that separates it from
	 * the next entry.
	 */
	public String phrasesText() {
		StringBuffer sb = new StringBuffer();
		if (phrases != null && phrases.length > 0) {
			for (Phrase pr : phrases) {
				sb.append(""+pr.phrase);
				sb.append("\n");
				sb.append(""+pr.interpretation);
				sb.append("\n");
				sb.append("\n");
			}
		}
		return sb.toString();
	}
	
	/**
	 * A non-static inner class, so each instance is tied to the VocabWord that parsed it.
	 */
	public class Interpretation {
		public String text;
		public Interpretation(String txt){
			text = txt;
		}
	}
	public class Note {
		public String text;
		public Note(String txt){
			text = txt;
		}
	}
	public class Phrase {
		public String phrase;
		public String interpretation;
		public Phrase(String ph,String yi){
			phrase = ph;
			interpretation = yi;
		}
	}
}
