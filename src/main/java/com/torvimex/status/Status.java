/*
 * Persistable status record whose annotated string fields become columns of the "status" table,
 * with storage reached through a StatusDatabaseProvider built per call. The helpers read content
 * in different ways: exactly three "#rd" parts marks a link-style item, splitIntroAndBody
 * separates a Latin part from a Han part, and buildShareText and buildKey derive share text and a
 * numeric key. Most helpers catch any exception, so null content gives a fallback value instead of
 * a throw.
 */
package com.torvimex.status;

import android.text.TextUtils;

import com.core.db.orm.DatabaseProvider;
import com.core.db.orm.Entity;
import com.core.annotation.ClassMeta;
import com.core.annotation.FieldMeta;
import com.torvimex.benglish.EnglishApplication;

import java.io.Serializable;

@ClassMeta(name = "status")
public class Status extends Entity implements Serializable
{

    @FieldMeta(label = "id", inputType = "varchar", sortable = true, searchable = true)
    public String statusId;
	@FieldMeta(label = "content", inputType = "varchar")
    public String content;
    @FieldMeta(label = "bmiddle_pic", inputType = "varchar")
    public String middlePic;
    @FieldMeta(label = "thumbnail_pic", inputType = "varchar")
    public String thumbnailPic;
    @FieldMeta(label = "time", inputType = "varchar")
    public String createdAt;
    @FieldMeta(label = "comment", inputType = "varchar")
    public String commentCount;
    @FieldMeta(label = "praise", inputType = "varchar")
    public String praiseCount;
    @FieldMeta(label = "isPraise", inputType = "varchar")
    public String liked;

    @Override
    public final DatabaseProvider getDatabaseProvider() {
		return new StatusDatabaseProvider(this);
	}

    public final boolean isPlainText()
    {
        try
        {
            String arr[] = content.split("#rd");
            // Only exactly three parts counts as not plain, so two or four parts still count as
            // plain; null content throws and is reported as not plain.
            if(arr.length == 3)
                return false;
            else
                return true;
        }
        catch(Exception exception)
        {
            return false;
        }
    }

    public final String[] splitParts()
    {
        String arr[];
        try
        {
            arr = content.split("#rd");
        }
        catch(Exception exception)
        {
            // Null content yields an empty array rather than null.
            arr = new String[0];
        }
        return arr;
    }

    public final String[] splitIntroAndBody()
    {
        String arr[];
        try
        {
            int firstCharLength = -1;
            // This overwrites the content field itself, so every 心 is removed for later calls too.
            content = content.replaceAll("[心]", "");
            // firstCharLength becomes the count of characters before the first character in the
            // U+4E00 to U+9FA5 range, and stays -1 when there is none.
            if(content.matches((new StringBuilder(".*")).append("[一-龥]").append(".*").toString()))
                firstCharLength = content.split("[一-龥]")[0].length();
            String s1, s2;
            // With -1 or fewer than 5 leading characters, the split point moves to the first Latin
            // letter. For example, "你好 Hello" gives 0, then index 3, so s2 = "你好 " and s1 =
            // "Hello". With no Latin letter and -1, substring throws and the catch returns
            // {content, ""}.
            if(firstCharLength < 5)
            {
                // split at the first Latin letter; the Latin part comes first
                for(int i = 0; i < content.length(); i++)
                {
                    char ch = content.charAt(i);
                    if(ch >= 'A' && ch <= 'Z' || ch >= 'a' && ch <= 'z')
                    {
                        firstCharLength = i;
                        break;
                    }
                }

                s2 = content.substring(0, firstCharLength);
                s1 = content.substring(firstCharLength);
            } else
            {
                // For example, "Hello world 你好" has 12 leading characters, giving s1 = "Hello
                // world " and s2 = "你好".
                s1 = content.substring(0, firstCharLength);
                s2 = content.substring(firstCharLength);
            }
            // Only the first part is normalised: full-width punctuation becomes ASCII and a space
            // is forced after each comma. "a,b" becomes "a, b", while "a, b" first becomes "a,  b"
            // and is collapsed back to "a, b".
            arr = (new String[] {
                s1.replaceAll("\uFF0C", ",").replaceAll("\u3002", ".").replaceAll(",", ", ").replaceAll(",  ", ", ").replaceAll("\uFF1F", "?"), s2
            });
        }
        catch(Exception exception)
        {
            arr = (new String[] {
                content, ""
            });
        }
        return arr;
    }

    public final String buildShareText()
    {
        try
        {
            // content of the form "<query>#rd<title>#rd<...>" is shared as a WeChat article link
            String arr[] = content.split("#rd");
            if(arr.length == 3)
                return (new StringBuilder(String.valueOf(arr[1]))).append(" 详情：http://mp.weixin.qq.com/s?__biz=BIZ_ID_PLACEHOLDER&").append(arr[0]).toString();
        }
        catch(Exception exception)
        {
        }
        // Reached when the content does not have three parts, or when split threw on null content.
        if(content == null)
            return "";
        // Text under 130 characters gets the account mention appended; longer text is returned
        // unchanged.
        if(content.length() < 130)
            return (new StringBuilder(String.valueOf(content))).append(" @SampleAccount").toString();
        return content;
    }

    public final String buildKey(boolean flag)
    {
        String s;
        try
        {
        	// For example, a length of 20 with daysSinceStart 2 gives 98, and 99 when flag is
        	// true; null content falls back to "1".
        	int i = (content.length() + 39 * EnglishApplication.daysSinceStart);
            if(flag)
                s = (new StringBuilder(String.valueOf(++i))).toString();
            else
                s = (new StringBuilder(String.valueOf(i))).toString();
        }
        catch(Exception exception)
        {
            s = "1";
        }
        return s;
    }

    public final String getCommentCount() {
        try {
            // Null, empty or "0" all become an empty string; any other value is returned as
            // stored.
            if (TextUtils.isEmpty(commentCount)|| commentCount.equals("0"))
                return "";
            else
                return commentCount;
        } catch (Exception exception) {
            return commentCount;
        }
    }

}
