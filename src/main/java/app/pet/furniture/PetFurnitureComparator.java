package app.pet.furniture;

import com.privofen.android.webservice.task.live.pet.entity.PetFurnitureDataEntity;

import java.util.Comparator;

public class PetFurnitureComparator implements Comparator {
	// Type 2 sorts first, then type 3; everything else sorts after them and compares as equal.
	public int compareFurniture( PetFurnitureDataEntity entity1, PetFurnitureDataEntity entity2) {
		if (entity1 == null || entity2 == null) {
			return 0;
		}
		// An entity with unlimited type 1 ranks with the other types, whatever its type.
		int response = 0;
		int entity1Type = entity1.getUnlimitedType() == 1 ? -1 : entity1.getType();
		int entity2Type = entity2.getUnlimitedType() == 1 ? -1 : entity2.getType();

		// Type 2 sorts before type 3, and both before any other type.
		response = Integer.compare(rank(entity1Type), rank(entity2Type));

		return response;
	}

	private static int rank(int type) {
		return type == 2 ? 0 : (type == 3 ? 1 : 2);
	}

	@Override
	public int compare(Object o1, Object o2) {
		// Throws ClassCastException if either element is not a PetFurnitureDataEntity.
		return compareFurniture((PetFurnitureDataEntity)o1, (PetFurnitureDataEntity)o2);
	}
}
