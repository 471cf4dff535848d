/*
 * Stand-in for the app's REST backend (https://app.placeguide.example/api/v1/), which can't be had here.
 * This file: the review language detection and translation behind reviews/{id}/translate/. No translation service
 * can be had either, so it detects the language by counting common words and translates word by word with a small
 * built-in dictionary (en, nl, de, fr, es); words it does not know stay as they are.
 */
package app.gohere.stubs.backend;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Translator {
    private Translator() {}

    static final List<String> LANGS = List.of("en", "nl", "de", "fr", "es");
    private static final String[][] WORDS = Arrays.stream((
        "the de die le el|and en und et y|very heel sehr très muy|good goed gut bon bueno|" +
        "great geweldig toll génial genial|food eten essen nourriture comida|coffee koffie kaffee café café|" +
        "nice leuk nett sympa agradable|place plek ort endroit lugar|" +
        "friendly vriendelijk freundlich aimable amable|staff personeel personal personnel personal|" +
        "is is ist est es|a een ein un un|with met mit avec con|view uitzicht aussicht vue vista|" +
        "beautiful mooi schön beau bonito|delicious heerlijk lecker délicieux delicioso|" +
        "recommended aanrader empfehlenswert recommandé recomendado|" +
        "cozy gezellig gemütlich douillet acogedor|terrace terras terrasse terrasse terraza|" +
        "beer bier bier bière cerveza|not niet nicht pas no|but maar aber mais pero|too te zu trop demasiado|" +
        "expensive duur teuer cher caro|really echt wirklich vraiment realmente|" +
        "tasty lekker lecker savoureux sabroso|for voor für pour para|of van von de de|on op auf sur en|" +
        "an een ein un un|building gebouw gebäude bâtiment edificio|").split("\\|")).map(row -> row.split(" ")).toArray(String[][]::new);
    private static final Pattern WORD = Pattern.compile("\\p{L}+");

    static String detect(String text) {
        int[] score = new int[LANGS.size()];
        Matcher m = WORD.matcher(text == null ? "" : text.toLowerCase(Locale.ROOT));
        while (m.find())
            for (String[] row : WORDS)
                for (int l = 0; l < row.length; l++) if (row[l].equals(m.group())) score[l]++;
        int best = 0;
        for (int l = 1; l < score.length; l++) if (score[l] > score[best]) best = l;
        return LANGS.get(best);
    }

    static String translate(String text, String from, String to) {
        int f = LANGS.indexOf(from), t = LANGS.indexOf(to);
        if (f < 0 || f == t) return text;
        Matcher m = WORD.matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String w = m.group(), out = w;
            for (String[] row : WORDS)
                if (row[f].equalsIgnoreCase(w)) {
                    out = Character.isUpperCase(w.charAt(0)) ? Character.toUpperCase(row[t].charAt(0)) + row[t].substring(1) : row[t];
                    break;
                }
            m.appendReplacement(sb, Matcher.quoteReplacement(out));
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
