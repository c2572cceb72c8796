/*
 * Stand-in for another app's status provider: a content provider answering
 * content://<authority>/status with the rows (package, icon and description resources, status,
 * order) that the dock setup screens list. Written for this project from what the app reads.
 */
package com.google.android.docksetup.stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Holds status rows in memory. Rows are added with {@link #insert} on {@code content://<authority>
 * /status}; a query of that uri returns them sorted by {@code order}, then {@code id}, with the
 * columns of the projection (all columns when it is null). Other uris have no rows: query answers
 * null and insert, update and delete refuse them.
 */
public class StatusProviderStandIn extends ContentProvider {
  /** The authority tests register this provider under. */
  public static final String AUTHORITY = "com.google.android.docksetup.stubs.status";

  public static final String PATH_STATUS = "status";
  public static final String ID = "id";
  public static final String RESOURCE_PACKAGE = "resource_package";
  public static final String ICON = "icon";
  public static final String DESCRIPTION = "description";
  public static final String STATUS = "status";
  public static final String ORDER = "order";

  private static final String[] ALL_COLUMNS = {
    ID, RESOURCE_PACKAGE, ICON, DESCRIPTION, STATUS, ORDER
  };

  private final List<ContentValues> rows = new ArrayList<>();
  private long nextId = 1;

  @Override
  public boolean onCreate() {
    return true;
  }

  @Override
  public Cursor query(
      Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    if (!isStatusUri(uri)) {
      return null;
    }
    String[] columns = projection != null ? projection : ALL_COLUMNS;
    MatrixCursor cursor = new MatrixCursor(columns);
    List<ContentValues> sorted;
    synchronized (rows) {
      sorted = new ArrayList<>(rows);
    }
    sorted.sort(
        Comparator.comparingLong((ContentValues row) -> longOf(row, ORDER))
            .thenComparingLong(row -> longOf(row, ID)));
    for (ContentValues row : sorted) {
      Object[] values = new Object[columns.length];
      for (int i = 0; i < columns.length; i++) {
        values[i] = row.get(columns[i]);
      }
      cursor.addRow(values);
    }
    return cursor;
  }

  /**
   * Adds a row; {@code values} holds any of the columns, and gets the next free {@code id} when it
   * has none. Returns the row's uri, {@code content://<authority>/status/<id>}.
   */
  @Override
  public Uri insert(Uri uri, ContentValues values) {
    if (!isStatusUri(uri)) {
      throw new IllegalArgumentException("Rows can only be inserted at .../status, not " + uri);
    }
    ContentValues row = values != null ? new ContentValues(values) : new ContentValues();
    long id;
    synchronized (rows) {
      if (row.containsKey(ID)) {
        id = row.getAsLong(ID);
        nextId = Math.max(nextId, id + 1);
      } else {
        id = nextId++;
        row.put(ID, id);
      }
      rows.add(row);
    }
    Uri rowUri = ContentUris.withAppendedId(uri, id);
    if (getContext() != null) {
      getContext().getContentResolver().notifyChange(rowUri, null);
    }
    return rowUri;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    throw new UnsupportedOperationException("The status provider stand-in only inserts rows");
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    throw new UnsupportedOperationException("The status provider stand-in only inserts rows");
  }

  @Override
  public String getType(Uri uri) {
    return null;
  }

  private static boolean isStatusUri(Uri uri) {
    List<String> segments = uri.getPathSegments();
    return segments.size() == 1 && PATH_STATUS.equals(segments.get(0));
  }

  private static long longOf(ContentValues row, String column) {
    Long value = row.getAsLong(column);
    return value != null ? value : 0L;
  }
}
