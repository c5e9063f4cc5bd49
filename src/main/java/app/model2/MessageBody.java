package app.model2;

import android.text.Html;

import org.kefirsf.bb.BBProcessorFactory;

import java.io.Serializable;

public class MessageBody implements Serializable {
    public String subject;
    public String body;
    public Timestamp sender;
    public int status;
    public ForumAuthor pollingInfo;

    /**
     * Vraca tekst poruke pripremljen za prikaz.
     */
    public String getText() {
        // The text is built from body. Newlines and spaces become markup first, so line breaks
        // and runs of spaces survive Html.fromHtml.
        String nl2br = body.replace("\n", "<br/>");
        String newLine = nl2br.replace(" ", "&nbsp;");

        String str = Html.fromHtml(newLine).toString();

        str = str.replace("size=50", "size=smaller");
        str = str.replace("size=200", "size=larger");

        CharSequence t = BBProcessorFactory.getInstance().create().process(str);

        if(t instanceof String){
            return (String)t;
        }

        return t.toString();
    }

}
