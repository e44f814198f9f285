/*
 * Opens favorite.db through SQLiteOpenHelper, which runs onCreate on first open and onUpgrade when
 * DATABASE_VERSION rises. An upgrade drops the table and recreates it, losing every stored
 * favourite. The two getters share query, which opens the database and turns each row into a
 * CatalogItem, newest id first. It then closes both the cursor and the database before returning.
 */
package service;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import model.CatalogItem;

import java.util.ArrayList;

/**
 * The favourites database: table Favorite holds the images SlideImageActivity stores (category,
 * image file, vip, style, pattern, auto-image flag, headline, message, colours and fonts), read
 * back as model.CatalogItem in the order they were added, newest first.
 */
public final class FavoriteDbHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "favorite.db";
    public static final int DATABASE_VERSION = 1;
    public static final String TABLE = "Favorite";
    public final int mode;

    public FavoriteDbHelper(Context context, int mode) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.mode = mode;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps ids rising and never reuses them, so ordering by id DESC gives the
        // newest favourite first.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, imagecatname TEXT, imageurl TEXT,"
                + " imagevip INTEGER, imgstyle TEXT, imgpatern INTEGER, imgautoimg TEXT, imgheadline TEXT, imgmesg TEXT,"
                + " imghlcolor INTEGER, imgbdcolor INTEGER, imghlfont TEXT, imgbdfont TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * Raw ArrayList whose elements are CatalogItem; a null selection and null args return every
     * row.
     */
    public ArrayList getFavorites() {
        return query(null, null);
    }

    public ArrayList getFavoritesByUrl(String url) {
        // The bound ? argument keeps url out of the SQL text, so its characters match literally.
        // An empty list means no row has that imageurl.
        return query("imageurl = ?", new String[]{url});
    }

    public ArrayList query(String selection, String[] args) {
        ArrayList list = new ArrayList();
        SQLiteDatabase db = getReadableDatabase();
        // Passing null for the columns selects all of them, which the getColumnIndexOrThrow calls
        // below rely on.
        Cursor cursor = db.query(TABLE, null, selection, args, null, null, "id DESC");
        while (cursor.moveToNext()) {
            CatalogItem item = new CatalogItem();
            item.sequence = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
            item.catName = cursor.getString(cursor.getColumnIndexOrThrow("imagecatname"));
            item.images = cursor.getString(cursor.getColumnIndexOrThrow("imageurl"));
            item.vip = cursor.getInt(cursor.getColumnIndexOrThrow("imagevip"));
            String style = cursor.getString(cursor.getColumnIndexOrThrow("imgstyle"));
            // imgstyle is stored as text. Null or empty gives 0, and other text must parse as an
            // int: "24" gives 24, while "big" would throw NumberFormatException.
            item.textSize = style == null || style.isEmpty() ? 0 : Integer.parseInt(style);
            item.templateId = cursor.getInt(cursor.getColumnIndexOrThrow("imgpatern"));
            item.autoImage = cursor.getString(cursor.getColumnIndexOrThrow("imgautoimg"));
            item.headline = cursor.getString(cursor.getColumnIndexOrThrow("imgheadline"));
            item.message = cursor.getString(cursor.getColumnIndexOrThrow("imgmesg"));
            item.textColor = cursor.getInt(cursor.getColumnIndexOrThrow("imghlcolor"));
            item.fontName = cursor.getString(cursor.getColumnIndexOrThrow("imghlfont"));
            // Fields the table has no column for get empty strings instead of null, and every
            // favourite is typed "Q" whatever it was stored as.
            item.meaning = "";
            item.author = "";
            item.cid = "";
            item.itemType = "Q";
            list.add(item);
        }
        cursor.close();
        // Closing the database here means each query call opens it again.
        db.close();
        return list;
    }
}
