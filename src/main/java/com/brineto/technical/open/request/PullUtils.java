package com.brineto.technical.open.request;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads values out of the application's XML resources.
 */
public class PullUtils {
    private static PullUtils pullUtils;

    public static PullUtils getInstance() {
        if (pullUtils == null) {
            pullUtils = new PullUtils();
        }
        return pullUtils;
    }

    /**
     * The text of every element named tagName in the XML resource xmlId, in document order. A
     * resource that can't be parsed gives the values read up to that point.
     */
    public List<String> readXMLValues(Context context, int xmlId, String tagName) {
        List<String> values = new ArrayList<>();
        XmlResourceParser parser = context.getResources().getXml(xmlId);
        try {
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlPullParser.START_TAG && tagName.equals(parser.getName())) {
                    values.add(parser.nextText());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            parser.close();
        }
        return values;
    }
}
