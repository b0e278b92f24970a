/*
 * Pulls text out of HTML-like source using a template in which "&need;" marks each piece to
 * capture. sourceToList turns the template into a lazy regex and collects the distinct matches
 * with getList. getModSplit then cuts each match on the template's literal parts and strips markup
 * from the pieces.
 */
package com.evvovo.tools;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 	@How to use:
 *         sourceToList(source,regex);
 */
public class CaptureUtil {
	/**
	 * 
	 * @param source
	 *            Source data
	 * @param regex
	 *            Regex made
	 * @return List<String[]> Rules captured content. "&need;" represents
	 *         matching content.
	 */
	public List<String[]> sourceToList(String source, String regex) {
		// Line breaks are removed first because "." in the generated regex does not match them.
		source = source.replaceAll("\n", "");
		source = source.replaceAll("\r", "");
		List<String[]> contentList = new ArrayList<String[]>();
		List<String> matchList = new ArrayList<String>();
		matchList = getList(source, regex.replaceAll("&need;", ".*?"));

		for (int i = 0; i < matchList.size(); i++) {
			String[] content = getModSplit(matchList.get(i), regex,
					"&need;");
			contentList.add(content);
		}
		return contentList;
	}

	public static String getNewRegex(String regex) {
		// Returns the template from the last '<' before the first placeholder through the first
		// '>' after the last one; "<div><b>&need;</b></div>" gives "<b>&need;</b>".
		int before = regex.lastIndexOf("<", regex.indexOf("&need;"));
		int after = regex.indexOf(">", regex.lastIndexOf("&need;")) + 1;
		String newRegex = regex.substring(before, after);
		return newRegex;
	}

	public static List<String> getList(String source, String regex) {
		List<String> dataArray;
		String value;
		Pattern pattern = Pattern.compile(regex, Pattern.MULTILINE);
		Matcher matcher = pattern.matcher(source);
		dataArray = new ArrayList<String>();
		while (matcher.find()) {
			value = matcher.group();
			// A repeated match is kept once, in first-seen order.
			if (!dataArray.contains(value)) {
				dataArray.add(value);
			}
		}
		return dataArray;
	}

	public String[] getModSplit(String source, String regex, String separator) {
		// The template "<b>&need;</b><i>&need;</i>" splits into "<b>", "</b><i>" and "</i>". On
		// the match "<b>A</b><i>B</i>", the outer pieces are removed and the inner one becomes
		// "&lst;", giving "A&lst;B" and then ["A","B"]. The pieces are used as regexes, not
		// literal text.
		String[] regexArray = regex.split(separator);
		for (int i = 0, l = regexArray.length; i < l; i++) {
			if (i == 0 || i == l - 1) {
				source = source.replaceFirst(regexArray[i], "");
			} else {
				source = source.replaceFirst(regexArray[i], "&lst;");
			}
		}

		String[] sourceArray = source.split("&lst;");
		for (int i = 0; i < sourceArray.length; i++) {
			// Removes tags, tag tails, &nbsp; and all whitespace, including spaces inside the
			// captured text.
			sourceArray[i] = sourceArray[i].replaceAll(
					"<.*?>|\\s*|.*?>|&nbsp;", "");
		}
		return sourceArray;
	}
}
