/*
 * Downloads content over HTTP: a JSON array of promoted apps for the exit dialog, and an XML list
 * of tests whose item elements each carry a title and a folder. Both public loaders catch every
 * exception and return null instead of a list, so callers must tell null (failure) apart from an
 * empty list (nothing listed). readJsonFromUrl and readAll do the JSON fetch, and getTagValue
 * pulls single values out of each parsed XML item. The loaders block on the network, so they
 * belong off the main thread, as MenuActivity's MyTask runs them.
 */
package english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.data;

import android.content.Context;

import english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.item.ItemApp;
import english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.item.ItemList;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class LoadDataFromServer {

    /**
     * Sends this app's package name to the promo service and maps each JSON object's package,
     * title and image fields onto an ItemApp; the image path is prefixed with the service host to
     * form the icon URL. A missing field or bad JSON makes the whole result null instead of
     * skipping one entry.
     */
    public static List<ItemApp> getDataListAppXuanTrung(Context context) {
        List<ItemApp> dsHangMuc = new ArrayList<ItemApp>();
        try {
            JSONArray objectJson = readJsonFromUrl("http://promo.example/promote/v1?package=" + context.getPackageName());
            for (int i = 0; i < objectJson.length(); i++) {
                ItemApp item = new ItemApp();
                item.setUrl(objectJson.getJSONObject(i).get("package").toString());
                item.setTen(objectJson.getJSONObject(i).get("title").toString());
                item.setIcon("http://promo.example" + objectJson.getJSONObject(i).get("image").toString());
                dsHangMuc.add(item);
            }
        } catch (Exception e) {
            dsHangMuc = null;
        }
        return dsHangMuc;
    }

    /**
     * Reads one char at a time until read returns -1; each int read is a single UTF-16 unit, so
     * the cast to char loses nothing.
     */
    private static String readAll(Reader rd) throws Exception {
        StringBuilder sb = new StringBuilder();
        int cp;
        while ((cp = rd.read()) != -1) {
            sb.append((char) cp);
        }
        return sb.toString();
    }

    /**
     * The finally block closes the stream whether parsing succeeds or JSONArray throws on text
     * that is not a top-level array.
     */
    public static JSONArray readJsonFromUrl(String url) throws Exception {
        InputStream is = new URL(url).openStream();
        try {
            BufferedReader rd = new BufferedReader(new InputStreamReader(is, Charset.forName("UTF-8")));
            String jsonText = readAll(rd);
            return new JSONArray(jsonText);
        } finally {
            is.close();
        }
    }



    public static List<ItemList> getDataList(Context context) {
        String url = "http://lists.example/grammaenglishtest/list.xml";

        List<ItemList> listTest = new ArrayList<ItemList>();
        try {

            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // refuse DTDs and entity expansion in the downloaded XML
            try {
                // setFeature throws on parsers that do not know this feature; the exception is
                // swallowed so parsing goes on, protected then only by
                // setExpandEntityReferences(false).
                dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
            }
            dbf.setExpandEntityReferences(false);
            DocumentBuilder db = dbf.newDocumentBuilder();
            InputStream is = new URL(url).openStream();
            Document doc;
            try {
                doc = db.parse(is);
            } finally {
                is.close();
            }
            // normalize merges adjacent text nodes, so the first child that getTagValue reads
            // holds a tag's full text.
            doc.getDocumentElement().normalize();
            NodeList nList = doc.getElementsByTagName("item");

            for (int temp = 0; temp < nList.getLength(); temp++) {
                Node nNode = nList.item(temp);
                // A title or folder tag missing from any item makes getTagValue throw, which turns
                // the whole result into null.
                if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                    Element eElement = (Element) nNode;
                    ItemList itemList = new ItemList(getTagValue("title", eElement),getTagValue("folder", eElement));
                    listTest.add(itemList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            listTest = null;
        }
        return listTest;
    }

    /**
     * Returns the value of the first child of the first sTag descendant; for <title>Tenses</title>
     * that is "Tenses". A missing or empty tag leaves a null node, and the call throws.
     */
    static String getTagValue(String sTag, Element eElement) {
        NodeList nlList = eElement.getElementsByTagName(sTag).item(0).getChildNodes();
        Node nValue = nlList.item(0);
        return nValue.getNodeValue();
    }

    /**
     * Collects the first-child value of every sTag descendant in document order; one childless
     * match makes the whole result null rather than a shorter list.
     */
    public static ArrayList<String> getTagValues(String sTag, Element eElement){
        ArrayList<String> listValue = new ArrayList<String>();
        try {
            for (int i = 0; i < eElement.getElementsByTagName(sTag).getLength(); i++) {
                NodeList nl = eElement.getElementsByTagName(sTag).item(i).getChildNodes();
                Node node = nl.item(0);
                listValue.add(node.getNodeValue());
            }
        } catch (Exception e) {
            listValue = null;
        }
        return listValue;
    }
}
