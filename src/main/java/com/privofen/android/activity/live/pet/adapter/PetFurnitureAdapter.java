package com.privofen.android.activity.live.pet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import app.binding.ViewFurnitureActionBinding;
import app.binding.ViewFurnitureActionFrameBinding;

import com.facebook.drawee.drawable.ScalingUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.util.DisplayUtil;
import com.privofen.android.webservice.task.live.pet.entity.PetFurnitureDataEntity;

import app.pet.furniture.PetFurnitureComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lays furniture out as absolutely positioned children of the container, with positions and sizes
 * stored as fractions of the screen width and of a 5:4 canvas height. When editable, a frame
 * overlay and a control bar are drawn around the selected item.
 */
public class PetFurnitureAdapter extends BaseAdapter implements View.OnTouchListener {

    private final Context context;
    private final OnFurnitureChangeListener listener;
    private final boolean editable;

    private ViewFurnitureActionFrameBinding canvasBinding;
    private ViewFurnitureActionBinding controlsBinding;

    private final FrameLayout container;

    private final float touchSlop;
    private final float screenWidth;
    private final float canvasHeight;
    private final float bottomLimit;
    private final int controlOffset;

    private final List entities = new ArrayList();
    private PetFurnitureDataEntity selectedEntity;

    private float downX;
    private float downY;

    private boolean dragging;

    public PetFurnitureAdapter(Context context, OnFurnitureChangeListener listener, boolean editable, FrameLayout container) {
        this.context = context;
        this.listener = listener;
        this.editable = editable;
        this.container = container;

        touchSlop = DisplayUtil.dpToPx(context, 6);
        screenWidth = DisplayUtil.getScreenWidth(context);
        // Canvas is 4/5 of the screen width, e.g. 1080 px wide gives 864 px tall.
        canvasHeight = (screenWidth / 5.0f) * 4.0f;
        // Limit line at 55% of the canvas height, e.g. 864 * 0.55 = 475.2 px, used to clamp floor
        // and ceiling items.
        bottomLimit = (float) (canvasHeight * 0.55);
        // Read-only views push every item down by this offset; editable views do not.
        controlOffset = DisplayUtil.dpToPx(context, 133);

        // Both bindings are reused across refreshes and re-added to the container only while
        // something is selected.
        if (canvasBinding == null) {
            canvasBinding = ViewFurnitureActionFrameBinding.inflate(LayoutInflater.from(context), container, false);
            if (this.editable) {
                canvasBinding.getRoot().setOnTouchListener(this);
            }
        }
        if (controlsBinding == null) {
            controlsBinding = ViewFurnitureActionBinding.inflate(LayoutInflater.from(context), container, false);
        }
    }

    private void handleItemClick(PetFurnitureDataEntity entity, View view) {
        selectEntity(entity);
    }

    private void onDeleteClick(View view) {
        removeEntity(selectedEntity);
    }

    private void onMirrorClick(View view) {
        toggleMirror(selectedEntity);
    }

    private void onMoveForwardClick(View view) {
        moveForward(selectedEntity);
    }

    private void onMoveBackwardClick(View view) {
        moveBackward(selectedEntity);
    }

    /**
     * Flips the mirror flag between 1 and 0; any other stored value becomes 1.
     */
    private void toggleMirror(PetFurnitureDataEntity petFurnitureDataEntity) {
        petFurnitureDataEntity.setMirrorType(petFurnitureDataEntity.getMirrorType() == 1 ? 0 : 1);
        notifyDataSetChanged();
        refreshViews();
        if (listener != null) {
            listener.onFurnitureChanged(false, petFurnitureDataEntity.getFurnitureId());
        }
    }

    /**
     * Swaps the entity with the one before it, which lowers its drawing order. It does nothing
     * when the entity is first or not in the list, since indexOf gives -1.
     */
    private void moveBackward(PetFurnitureDataEntity petFurnitureDataEntity) {
        int index = entities.indexOf(petFurnitureDataEntity);
        if (index <= 0) {
            return;
        }
        entities.set(index, (PetFurnitureDataEntity) entities.get(index - 1));
        entities.set(index - 1, petFurnitureDataEntity);
        notifyDataSetChanged();
        refreshViews();
        if (listener != null) {
            listener.onFurnitureChanged(false, petFurnitureDataEntity.getFurnitureId());
        }
    }

    /**
     * Swaps the entity with the one after it. An entity that is not in the list has index -1,
     * passes the bound check, and would then write at index -1, so callers must pass a listed
     * entity.
     */
    private void moveForward(PetFurnitureDataEntity petFurnitureDataEntity) {
        int index = entities.indexOf(petFurnitureDataEntity);
        if (index + 1 >= entities.size()) {
            return;
        }
        entities.set(index, (PetFurnitureDataEntity) entities.get(index + 1));
        entities.set(index + 1, petFurnitureDataEntity);
        notifyDataSetChanged();
        refreshViews();
        if (listener != null) {
            listener.onFurnitureChanged(false, petFurnitureDataEntity.getFurnitureId());
        }
    }

    /**
     * Toggles the tapped entity and clears every other one, so at most one stays selected. Tapping
     * the selected item deselects it.
     */
    private void selectEntity(PetFurnitureDataEntity entity) {
        for (PetFurnitureDataEntity entityTemp : (List<PetFurnitureDataEntity>) entities) {
            if (entity == entityTemp) {
                entity.setIsSelected(!entity.isSelected());
            } else {
                entityTemp.setIsSelected(false);
            }
        }
        notifyDataSetChanged();
        refreshViews();
    }

    /**
     * Rebuilds every child from scratch in list order, so child index i matches entities index i.
     * onTouch relies on this when it calls getChildAt. The frame and controls are added after the
     * items so they draw on top.
     */
    private void refreshViews() {
        // Cleared here and set again only from a selected entity when editable, so read-only mode
        // never shows controls.
        container.removeAllViews();
        selectedEntity = null;
        for (int i = 0; i < getCount(); i++) {
            View itemView = getView(i, null, container);
            container.addView(itemView);
            PetFurnitureDataEntity entity = (PetFurnitureDataEntity) entities.get(i);
            if (editable && entity.isSelected()) {
                selectedEntity = entity;
            }
        }
        if (selectedEntity != null) {
            int margin = DisplayUtil.dpToPx(context, 12);
            View canvasView = canvasBinding.getRoot();
            canvasView.getLayoutParams().width = (int) (screenWidth * selectedEntity.getWidth()) + margin;
            // The 1.25 factor matches the item height in getView, so the frame fits the drawn item
            // plus the margin.
            canvasView.getLayoutParams().height = (int) ((canvasHeight * selectedEntity.getHeight()) * 1.25) + margin;
            canvasView.setX(screenWidth * selectedEntity.getTranslationX() - margin / 2.0f);
            canvasView.setY(canvasHeight * selectedEntity.getTranslationY() - margin / 2.0f);
            container.addView(canvasView);

            View controlsView = controlsBinding.getRoot();
            controlsView.setY(canvasHeight - DisplayUtil.dpToPx(context, 50));
            controlsBinding.deleteImageView.setOnClickListener(v -> onDeleteClick(v));
            controlsBinding.mirrorImageView.setOnClickListener(v -> onMirrorClick(v));

            boolean upEnabled;
            // Up is allowed unless the entity is last. Limited furniture is further restricted to
            // a same-type neighbour.
            int selectedIndex = entities.indexOf(selectedEntity);
            if (selectedIndex < entities.size() - 1) {
                upEnabled = true;
            } else {
                upEnabled = false;
            }
            // Limited furniture may only swap with neighbours of the same type
            if (selectedEntity.getUnlimitedType() == 0 && (selectedIndex + 1) < entities.size()) {
                upEnabled = ((PetFurnitureDataEntity) entities.get(selectedIndex + 1)).getType() == selectedEntity.getType();
            }
            controlsBinding.upImageView.setEnabled(upEnabled);
            controlsBinding.upImageView.setOnClickListener(v -> onMoveForwardClick(v));

            boolean downEnabled = true;
            if (selectedIndex == 0) {
                downEnabled = false;
            }
            if (selectedEntity.getUnlimitedType() == 0 && selectedIndex - 1 >= 0) {
                downEnabled = ((PetFurnitureDataEntity) entities.get(selectedIndex - 1)).getType() == selectedEntity.getType();
            }
            controlsBinding.downImageView.setEnabled(downEnabled);
            controlsBinding.downImageView.setOnClickListener(v -> onMoveBackwardClick(v));

            container.addView(controlsView);
        }
    }

    /**
     * Copies the entities through a Gson round trip so later edits do not change the caller's
     * objects. With isMove the first copied entity becomes the only selected one. The whole list
     * is re-sorted and no change is reported to the listener.
     */
    public void addEntities(boolean isMove, List entities) {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        List<PetFurnitureDataEntity> furnitureDataEntities = new Gson().fromJson(new Gson().toJson(entities), new TypeToken<List<PetFurnitureDataEntity>>() {
        }.getType());
        if (isMove) {
            for (PetFurnitureDataEntity entity : (List<PetFurnitureDataEntity>) this.entities) {
                entity.setIsSelected(false);
            }
            furnitureDataEntities.get(0).setIsSelected(true);
        }
        this.entities.addAll(furnitureDataEntities);
        Collections.sort(this.entities, new PetFurnitureComparator());
        notifyDataSetChanged();
        refreshViews();
    }

    /**
     * Adds a Gson copy of one entity. The list is sorted only for limited furniture of type 2 or
     * 3; other items are appended on top. Unlike addEntities, this reports the change to the
     * listener.
     */
    public void addEntity(boolean isMove, PetFurnitureDataEntity entity) {
        if (entity == null) {
            return;
        }
        PetFurnitureDataEntity furnitureDataEntity = new Gson().fromJson(new Gson().toJson(entity), PetFurnitureDataEntity.class);
        if (isMove) {
            for (PetFurnitureDataEntity entityTemp : (List<PetFurnitureDataEntity>) entities) {
                entityTemp.setIsSelected(false);
            }
            furnitureDataEntity.setIsSelected(true);
        }
        entities.add(furnitureDataEntity);
        if (furnitureDataEntity.getUnlimitedType() == 0 && (furnitureDataEntity.getType() == 2 || furnitureDataEntity.getType() == 3)) {
            Collections.sort(entities, new PetFurnitureComparator());
        }
        notifyDataSetChanged();
        refreshViews();
        if (listener != null) {
            listener.onFurnitureChanged(false, furnitureDataEntity.getFurnitureId());
        }
    }

    public int getCount() {
        return entities.size();
    }

    public Object getItem(int i) {
        return entities.get(i);
    }

    /**
     * The position is used as the id, so ids shift when entities are reordered.
     */
    public long getItemId(int i) {
        return i;
    }

    /**
     * Sets the size and position from fractional fields, e.g. width 0.2 on a 1080 px screen gives
     * 216 px.
     */
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_furniture_item, viewGroup, false);
        }
        PetFurnitureDataEntity entity = (PetFurnitureDataEntity) entities.get(i);
        view.getLayoutParams().width = (int) (screenWidth * entity.getWidth());
        view.getLayoutParams().height = (int) ((canvasHeight * entity.getHeight()) * 1.25);
        view.setX((int) (screenWidth * entity.getTranslationX()));
        view.setY((int) (canvasHeight * entity.getTranslationY() + (editable ? 0 : controlOffset)));

        FrescoImageView frescoImageView = view.findViewById(R.id.adapterFurnitureItem_furnitureFrescoImageView);
        frescoImageView.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
        // A negative scale flips the image horizontally for mirrored items.
        frescoImageView.setScaleX(entity.getMirrorType() == 1 ? -1.0f : 1.0f);
        frescoImageView.setUriString(entity.getFurniturePhotoUrl()).loadImage();
        if (editable) {
            view.setOnClickListener(v -> handleItemClick(entity, v));
        }
        return view;
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List getEntities() {
        return entities;
    }

    /**
     * Handles touches on the frame overlay. Only the selected item moves, and the frame follows it
     * by the same delta. Action values 0, 1 and 2 are DOWN, UP and MOVE.
     */
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (selectedEntity == null || !selectedEntity.isSelected()) {
            return false;
        }
        int index = entities.indexOf(selectedEntity);
        View itemView = container.getChildAt(index);
        switch (motionEvent.getAction()) {
            case 0:
                dragging = false;
                downX = motionEvent.getX();
                downY = motionEvent.getY();
                return true;
            case 1:
                float dragX = motionEvent.getX() - downX;
                float dragY = motionEvent.getY() - downY;
                // A release that never moved beyond the slop counts as a tap and deselects the
                // item. selectEntity then rebuilds the views and clears selectedEntity, so the
                // later code is skipped.
                if (!dragging && Math.abs(dragX) <= touchSlop && Math.abs(dragY) <= touchSlop) {
                    selectEntity(selectedEntity);
                }
                if (selectedEntity != null) {
                    if (selectedEntity.getUnlimitedType() == 0) {
                        // Keep floor items below and ceiling items above the limit line
                        switch (selectedEntity.getType()) {
                            case 2:
                                float floorHeight = selectedEntity.getHeight() * 1.25f * canvasHeight;
                                // Type 2 is clamped so its bottom edge stays at or above the limit
                                // line. The frame is then placed 6 dp above the item.
                                if (itemView.getY() + floorHeight > bottomLimit) {
                                    float fixedY = bottomLimit - floorHeight;
                                    itemView.setY(fixedY);
                                    view.setY(fixedY - DisplayUtil.dpToPx(context, 6));
                                    selectedEntity.setTranslationY((bottomLimit / canvasHeight) - (selectedEntity.getHeight() * 1.25f));
                                }
                                break;
                            case 3:
                                float ceilingHeight = selectedEntity.getHeight() * 1.25f * canvasHeight;
                                // This limit is 1.25 times the floor limit, e.g. 475.2 * 1.25 =
                                // 594 px on an 864 px canvas.
                                float ceilingLimit = this.bottomLimit * 1.25f;
                                // Type 3 is pushed down until its bottom edge reaches at least
                                // this line.
                                if (itemView.getY() + ceilingHeight < ceilingLimit) {
                                    float fixedY2 = ceilingLimit - ceilingHeight;
                                    itemView.setY(fixedY2);
                                    view.setY(fixedY2 - DisplayUtil.dpToPx(context, 6));
                                    selectedEntity.setTranslationY(fixedY2 / canvasHeight);
                                }
                                break;
                        }
                    }
                    if (listener != null) {
                        listener.onFurnitureChanged(false, selectedEntity.getFurnitureId());
                    }
                }
                dragging = false;
                return true;
            case 2:
                // The delta is measured from the DOWN point and not reset, while the item also
                // moves by it each event. The movement therefore keeps adding up over a drag.
                float dragXCurrent = motionEvent.getX() - downX;
                float dragYCurrent = motionEvent.getY() - downY;
                if (dragging || Math.abs(dragXCurrent) > touchSlop || Math.abs(dragYCurrent) > touchSlop) {
                    dragging = true;
                    float newX = itemView.getX() + dragXCurrent;
                    float newY = itemView.getY() + dragYCurrent;
                    int halfWidth = itemView.getWidth() / 2;
                    int halfHeight = itemView.getHeight() / 2;

                    // Rejects a move that would put the item's centre off the canvas, and leaves
                    // its position unchanged.
                    if (newX < -halfWidth || newX > screenWidth - halfWidth || newY < -halfHeight || newY > canvasHeight - halfHeight) {
                        return false;
                    }

                    itemView.setX(newX);
                    itemView.setY(newY);
                    view.setX(view.getX() + dragXCurrent);
                    view.setY(view.getY() + dragYCurrent);
                    // Stores the new position as fractions so it scales to other screen sizes.
                    selectedEntity.setTranslationX(itemView.getX() / screenWidth);
                    selectedEntity.setTranslationY(itemView.getY() / canvasHeight);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    public void clearEntities() {
        entities.clear();
        notifyDataSetChanged();
        refreshViews();
    }

    /**
     * The listener gets the id even when the entity was not in the list. A null entity throws at
     * getFurnitureId.
     */
    public void removeEntity(PetFurnitureDataEntity entity) {
        entities.remove(entity);
        notifyDataSetChanged();
        refreshViews();
        if (listener != null) {
            listener.onFurnitureChanged(true, entity.getFurnitureId());
        }
    }

    public interface OnFurnitureChangeListener {

        void onFurnitureChanged(boolean isDelete, String furnitureId);

    }

}
