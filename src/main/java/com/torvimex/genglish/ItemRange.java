package com.torvimex.genglish;

/**
 * Mutable, public offset and length of an entry in the dict file, tied to the Translator passed in.
 */
final class ItemRange {
	public int offset;
	public int length;
	
	final Translator owner;
	
	ItemRange(Translator owner) {
		this.owner = owner;
	}
}
