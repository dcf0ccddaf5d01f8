/*
 * Stand-in for lzy ImagePicker (not served by Maven Central): the gallery screen. It lists the
 * device's images (MediaStore) in a grid, with a camera cell first when ImagePicker.isShowCamera().
 * In multi mode a tap toggles an image (up to the select limit) and "完成" returns them; in single
 * mode a tap returns that image, through ImageCropActivity when ImagePicker.isCrop(). The result is
 * RESULT_CODE_ITEMS with the images under EXTRA_RESULT_ITEMS.
 */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;

public class ImageGridActivity extends Activity {

    private static final int REQUEST_CAMERA = 1001;
    private static final int REQUEST_CROP = 1002;

    private ImagePicker imagePicker;
    private final ArrayList<ImageItem> images = new ArrayList<>();
    private TextView btnOk;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imagePicker = ImagePicker.getInstance();
        imagePicker.clearSelectedImages();
        loadImages();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(Color.parseColor("#303135"));
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(this);
        title.setText("图片");
        title.setTextColor(Color.WHITE);
        title.setPadding(dp(16), dp(14), dp(16), dp(14));
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        btnOk = new TextView(this);
        btnOk.setId(android.R.id.button1);
        btnOk.setTextColor(Color.WHITE);
        btnOk.setBackgroundColor(Color.parseColor("#1AAD19"));
        btnOk.setPadding(dp(12), dp(6), dp(12), dp(6));
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!imagePicker.getSelectedImages().isEmpty()) {
                    returnSelection();
                }
            }
        });
        bar.addView(btnOk);
        root.addView(bar);

        GridView grid = new GridView(this);
        grid.setId(android.R.id.list);
        grid.setNumColumns(3);
        grid.setVerticalSpacing(dp(2));
        grid.setHorizontalSpacing(dp(2));
        adapter = new GridAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onCellClick(position);
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateOkButton();
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    private void loadImages() {
        String[] projection = {MediaStore.Images.Media.DATA};
        try {
            Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    ImageItem item = new ImageItem();
                    item.path = path;
                    images.add(item);
                }
            }
            cursor.close();
        } catch (SecurityException e) {
            Toast.makeText(this, "没有读取图片的权限", Toast.LENGTH_SHORT).show();
        }
    }

    private int cameraCells() {
        return imagePicker.isShowCamera() ? 1 : 0;
    }

    private void onCellClick(int position) {
        if (position < cameraCells()) {
            imagePicker.takePicture(this, REQUEST_CAMERA);
            return;
        }
        ImageItem item = images.get(position - cameraCells());
        ArrayList<ImageItem> selected = imagePicker.getSelectedImages();
        if (!imagePicker.isMultiMode()) {
            imagePicker.clearSelectedImages();
            imagePicker.addSelectedImageItem(0, item, true);
            returnSelection();
        } else if (selected.contains(item)) {
            imagePicker.addSelectedImageItem(position, item, false);
        } else if (selected.size() >= imagePicker.getSelectLimit()) {
            Toast.makeText(this, "最多选择" + imagePicker.getSelectLimit() + "张图片", Toast.LENGTH_SHORT).show();
        } else {
            imagePicker.addSelectedImageItem(position, item, true);
        }
        updateOkButton();
        adapter.notifyDataSetChanged();
    }

    private void updateOkButton() {
        int count = imagePicker.getSelectedImages().size();
        btnOk.setText(imagePicker.isMultiMode() ? "完成(" + count + "/" + imagePicker.getSelectLimit() + ")" : "完成");
        btnOk.setEnabled(count > 0);
    }

    private void returnSelection() {
        if (!imagePicker.isMultiMode() && imagePicker.isCrop()) {
            startActivityForResult(new Intent(this, ImageCropActivity.class), REQUEST_CROP);
            return;
        }
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(imagePicker.getSelectedImages()));
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            File photo = imagePicker.getTakeImageFile();
            ImagePicker.galleryAddPic(this, photo);
            ImageItem item = new ImageItem();
            item.path = photo.getAbsolutePath();
            imagePicker.clearSelectedImages();
            imagePicker.addSelectedImageItem(0, item, true);
            returnSelection();
        } else if (requestCode == REQUEST_CROP && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            setResult(ImagePicker.RESULT_CODE_ITEMS, data);
            finish();
        }
    }

    private class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return cameraCells() + images.size();
        }

        @Override
        public Object getItem(int position) {
            return position < cameraCells() ? null : images.get(position - cameraCells());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : dp(120);
            if (position < cameraCells()) {
                TextView camera = new TextView(ImageGridActivity.this);
                camera.setText("拍照");
                camera.setGravity(Gravity.CENTER);
                camera.setTextColor(Color.WHITE);
                camera.setBackgroundColor(Color.parseColor("#3D3D3D"));
                camera.setLayoutParams(new GridView.LayoutParams(size, size));
                return camera;
            }
            ImageItem item = images.get(position - cameraCells());
            ImageView cell = new ImageView(ImageGridActivity.this);
            cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.setLayoutParams(new GridView.LayoutParams(size, size));
            if (imagePicker.getImageLoader() != null) {
                imagePicker.getImageLoader().displayImage(ImageGridActivity.this, item.path, cell, size, size);
            } else {
                cell.setImageBitmap(BitmapFactory.decodeFile(item.path));
            }
            boolean selected = imagePicker.getSelectedImages().contains(item);
            cell.setAlpha(selected ? 0.5f : 1f);
            cell.setBackgroundColor(selected ? Color.parseColor("#1AAD19") : Color.TRANSPARENT);
            cell.setPadding(selected ? dp(3) : 0, selected ? dp(3) : 0, selected ? dp(3) : 0, selected ? dp(3) : 0);
            return cell;
        }
    }
}
