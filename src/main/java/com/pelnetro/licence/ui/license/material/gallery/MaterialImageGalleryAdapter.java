/*
 * Binds a list of image file paths to gallery cells in a RecyclerView. Each cell is inflated once
 * and passed, with its parent, to the spacing helper. On every bind the cell gets position-based
 * offsets from its position and the item count, loads its image from the path as a file Uri, and
 * shows a toast with its position when tapped.
 */
package com.pelnetro.licence.ui.license.material.gallery;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.pelnetro.licence.R;
import com.pelnetro.licence.glide.GlideImageView;

import java.io.File;
import java.util.List;

public class MaterialImageGalleryAdapter extends RecyclerView.Adapter<MaterialImageGalleryAdapter.ImageViewHolder>{
  /**
   * Stored by reference and not copied here. getItemCount reads its size on each call, so later
   * changes show once the adapter is notified.
   */
  private List<String> imagePaths;
  private Context context;
  private GallerySpacing decorator = new GallerySpacing();

  public MaterialImageGalleryAdapter(Context context, List<String> imagePaths) {

    this.imagePaths = imagePaths;
    this.context = context;
  }

  @Override
  public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.material_image_gallery_item, parent, false);
    decorator.sizeItemWidth(parent, view);
    return new ImageViewHolder(view);
  }

  @Override
  public void onBindViewHolder(ImageViewHolder holder, int position) {
    decorator.applyOffsets(holder.itemView, position, getItemCount());
    holder.imageView.loadUri(Uri.fromFile(new File(imagePaths.get(position))));
    // The final copy lets the anonymous listener capture the position this cell was bound at. If
    // items shift without a rebind, the toast shows the old index.
    final int p = position;
    holder.imageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Toast.makeText(context,"当前条目："+p,Toast.LENGTH_SHORT).show();
      }
    });
  }

  @Override
  public int getItemCount() {
    return imagePaths.size();
  }


  public class ImageViewHolder extends RecyclerView.ViewHolder{
  private GlideImageView imageView;

  public ImageViewHolder(View itemView) {
    super(itemView);
    imageView = (GlideImageView) itemView.findViewById(R.id.iv_big);
  }
}
}
