package org.bukkit;

import java.util.regex.Pattern;

// Stand-in for the Bukkit API's ChatColor: the colours used, written as section-sign codes.
public enum ChatColor {
	DARK_RED('4'), GOLD('6'), GREEN('a'), AQUA('b'), RED('c'), YELLOW('e'), BOLD('l'), RESET('r');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}

	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		return Pattern.compile(Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-or])", Pattern.CASE_INSENSITIVE)
				.matcher(textToTranslate).replaceAll(m -> "\u00A7" + m.group(1).toLowerCase());
	}
}
