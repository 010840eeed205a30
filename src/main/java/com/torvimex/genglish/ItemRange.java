package com.torvimex.genglish;

/**
 * Mutable, public start and end pair, tied to the Translator passed in.
 */
final class ItemRange {
	public int start;
	public int end;
	
	final Translator owner;
	
	ItemRange(Translator owner) {
		this.owner = owner;
	}
}
