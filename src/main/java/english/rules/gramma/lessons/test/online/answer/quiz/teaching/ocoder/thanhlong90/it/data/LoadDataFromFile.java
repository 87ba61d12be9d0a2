/*
 * Parses small XML files whose records are item elements. readItems builds a DOM from a stream
 * with doctype declarations refused, closes the stream and returns every item node. The three
 * readers then turn each item's child tags into objects through LoadDataFromServer.getTagValue.
 * The lesson readers append file names straight onto dir, so dir must end in a separator, while
 * login reads from the app's assets. Any failure becomes null for the lists and false for login,
 * so callers check for those values instead of catching.
 */
package english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.data;

import android.content.Context;

import english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.item.ItemCauHoi;
import english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.item.ItemList;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads the downloaded lessons under files/dl and the account file shipped in the assets.
 */
public class LoadDataFromFile {

    /**
     * Reads dir + "list.xml": one item per test, with title, folder and time. Returns null on any
     * failure.
     */
    public static ArrayList<ItemList> getDataList(Context context, String dir) {
        ArrayList<ItemList> listTest = new ArrayList<ItemList>();
        try {
            // A missing list.xml throws FileNotFoundException here and lands in the catch, so the
            // caller gets null, not an empty list.
            NodeList nList = readItems(new FileInputStream(dir + "list.xml"));
            for (int temp = 0; temp < nList.getLength(); temp++) {
                Node nNode = nList.item(temp);
                // This check guards the cast below.
                if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                    Element eElement = (Element) nNode;
                    // The constructor takes title, folder and time in that order, and time stays
                    // as text.
                    listTest.add(new ItemList(LoadDataFromServer.getTagValue("title", eElement),
                            LoadDataFromServer.getTagValue("folder", eElement),
                            LoadDataFromServer.getTagValue("time", eElement)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Items read before the failure are thrown away, so the result is all or nothing.
            listTest = null;
        }
        return listTest;
    }

    /**
     * Reads dir + "data.xml": one item per question, in file order; questions of one group share
     * an id. Returns null on any failure.
     */
    public static List<ItemCauHoi> getDataCauHoi(Context context, String dir) {
        List<ItemCauHoi> listCauHoi = new ArrayList<ItemCauHoi>();
        try {
            NodeList nList = readItems(new FileInputStream(dir + "data.xml"));
            for (int temp = 0; temp < nList.getLength(); temp++) {
                Node nNode = nList.item(temp);
                if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                    Element e = (Element) nNode;
                    // These arguments are positional, so their order must match ItemCauHoi's
                    // constructor; swapping two tags here would silently swap two fields.
                    ItemCauHoi item = new ItemCauHoi(LoadDataFromServer.getTagValue("id", e),
                            LoadDataFromServer.getTagValue("loai", e),
                            LoadDataFromServer.getTagValue("cauhoichung", e),
                            LoadDataFromServer.getTagValue("cauhoi", e),
                            LoadDataFromServer.getTagValue("hinhanh", e),
                            LoadDataFromServer.getTagValue("amthanh", e),
                            LoadDataFromServer.getTagValue("dapandung", e),
                            LoadDataFromServer.getTagValue("dapan2", e),
                            LoadDataFromServer.getTagValue("dapan3", e),
                            LoadDataFromServer.getTagValue("dapan4", e),
                            LoadDataFromServer.getTagValue("mota1", e),
                            LoadDataFromServer.getTagValue("mota2", e),
                            LoadDataFromServer.getTagValue("mota3", e),
                            LoadDataFromServer.getTagValue("mota4", e));
                    // These three tags may be missing from an item, which gives null; the tags
                    // above are always read with getTagValue directly.
                    item.setGiaithich(getOptionalTagValue("giaithich", e));
                    item.setGrammarId(getOptionalTagValue("grammarid", e));
                    item.setGrammarTitle(getOptionalTagValue("grammartitle", e));
                    listCauHoi.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            listCauHoi = null;
        }
        return listCauHoi;
    }

    /**
     * True when the pair stands in the shipped account file, assets/account.xml.
     */
    public static boolean login(Context context, String user, String pass) {
        try {
            // If the asset is missing, open throws and the method returns false.
            NodeList nList = readItems(context.getAssets().open("account.xml"));
            for (int temp = 0; temp < nList.getLength(); temp++) {
                Element eElement = (Element) nList.item(temp);
                // A null user or pass throws here and is caught, which returns false; the first
                // matching item ends the scan.
                if (user.equals(LoadDataFromServer.getTagValue("user", eElement))
                        && pass.equals(LoadDataFromServer.getTagValue("pass", eElement)))
                    return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static NodeList readItems(InputStream in) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        try {
            // Refusing any DOCTYPE stops the parser from reading DTDs or declared entities. A
            // parser without this feature throws ParserConfigurationException, which is ignored so
            // parsing still goes ahead.
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignored) {
        }
        // Entity references are left as nodes rather than replaced by their text.
        dbf.setExpandEntityReferences(false);
        try {
            Document doc = dbf.newDocumentBuilder().parse(in);
            // normalize merges adjacent text nodes, so a tag's text reads as one node.
            doc.getDocumentElement().normalize();
            // Matches item elements at any depth, in document order; the whole document is already
            // in memory, so the list stays usable after the stream closes.
            return doc.getElementsByTagName("item");
        } finally {
            // Closing in finally releases the file or asset stream whether parsing succeeds or
            // throws.
            in.close();
        }
    }

    private static String getOptionalTagValue(String sTag, Element eElement) {
        // This searches all descendants, so a nested tag with the same name also counts as
        // present.
        if (eElement.getElementsByTagName(sTag).getLength() == 0)
            return null;
        return LoadDataFromServer.getTagValue(sTag, eElement);
    }
}
